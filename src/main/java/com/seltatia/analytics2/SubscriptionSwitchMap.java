/*
 * Holds a table, sized to PromoType's constant count when the class loads, that turns a constant's
 * ordinal into a fixed case number from 1 to 4.
 */
package com.seltatia.analytics2;

import com.seltatia.subscription.PromoType;

// Maps each promo type's ordinal to its switch case index.
public final class SubscriptionSwitchMap {
  /**
   * Any slot not assigned below keeps Java's default 0; for example, the slot at XMAS.ordinal()
   * holds 3.
   */
  public static final int[] $SwitchMap$com$prisma$subscription$PromoType = new int[PromoType.values().length];

  static {
    $SwitchMap$com$prisma$subscription$PromoType[PromoType.BLACK_FRIDAY.ordinal()] = 1;
    $SwitchMap$com$prisma$subscription$PromoType[PromoType.CYBER_MONDAY.ordinal()] = 2;
    $SwitchMap$com$prisma$subscription$PromoType[PromoType.XMAS.ordinal()] = 3;
    $SwitchMap$com$prisma$subscription$PromoType[PromoType.NONE.ordinal()] = 4;
  }
}
