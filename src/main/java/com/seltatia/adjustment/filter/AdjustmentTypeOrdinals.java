/*
 * Builds a lookup table, filled once when the class is first initialized, that turns an
 * ImageOperation constant's ordinal into a fixed number from 1 to 13. Code that branches on
 * table[op.ordinal()] sees the same number for a given constant even if the enum's declaration
 * order changes, because each slot is found through ordinal() at run time.
 */
package com.seltatia.adjustment.filter;

// Maps each ImageOperation to the case index used by switch statements over it.
public final class AdjustmentTypeOrdinals {
  /**
   * Sized to the number of enum constants, so every ordinal is a valid index; a constant not
   * assigned below keeps the default 0, which matches none of the numbered cases.
   */
  public static final int[] $SwitchMap$com$prisma$adjustment$filter$ImageOperation =
      new int[ImageOperation.values().length];

  static {
    int ordinal;

    // Each constant gets a distinct number by its position in this list, not in the enum: for
    // example, SHARPNESS always maps to 3 wherever it is declared.
    ordinal = ImageOperation.EXPOSURE.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 1;

    ordinal = ImageOperation.BRIGHTNESS.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 2;

    ordinal = ImageOperation.SHARPNESS.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 3;

    ordinal = ImageOperation.CONTRAST.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 4;

    ordinal = ImageOperation.HIGHLIGHT.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 5;

    ordinal = ImageOperation.SHADOWS.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 6;

    ordinal = ImageOperation.SATURATION.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 7;

    ordinal = ImageOperation.VIBRANCE.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 8;

    ordinal = ImageOperation.TEMPERATURE.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 9;

    ordinal = ImageOperation.TINT.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 10;

    ordinal = ImageOperation.VIGNETTE.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 11;

    ordinal = ImageOperation.HUE.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 12;

    ordinal = ImageOperation.GAMMA.ordinal();
    $SwitchMap$com$prisma$adjustment$filter$ImageOperation[ordinal] = 13;
  }
}
