package com.seltatia.library.ui;

import com.seltatia.library.model.StyleAction;

// Lookup table that maps each StyleAction to its case number in switch statements.
public final class LibraryActionSwitchMap {
    /**
     * ADD maps to 1 and REMOVE to 2; every other ordinal stays 0.
     */
    public static final int[] $SwitchMap$com$prisma$library$model$StyleAction = new int[StyleAction.values().length];

    static {
        $SwitchMap$com$prisma$library$model$StyleAction[StyleAction.ADD.ordinal()] = 1;
        $SwitchMap$com$prisma$library$model$StyleAction[StyleAction.REMOVE.ordinal()] = 2;
    }
}
