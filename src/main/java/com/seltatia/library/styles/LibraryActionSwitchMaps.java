/*
 * Two int tables indexed by StyleAction ordinal, each giving ADD the number 1 and REMOVE the
 * number 2.
 */
package com.seltatia.library.styles;

import com.seltatia.library.model.StyleAction;

// Lookup tables that map each StyleAction to its case number in switch statements.
public final class LibraryActionSwitchMaps {
    /**
     * Sized from values().length so any ordinal is a valid index; constants other than ADD and
     * REMOVE keep 0.
     */
    public static final int[] $SwitchMap$com$prisma$library$model$StyleAction = new int[StyleAction.values().length];
    /**
     * Assigned only in the static block below, which a static final field allows.
     */
    public static final int[] $SwitchMap$com$prisma$library$model$StyleAction$;

    static {
        $SwitchMap$com$prisma$library$model$StyleAction[StyleAction.ADD.ordinal()] = 1;
        $SwitchMap$com$prisma$library$model$StyleAction[StyleAction.REMOVE.ordinal()] = 2;
        // Filled the same way as the first table, so both return the same number for every
        // constant.
        $SwitchMap$com$prisma$library$model$StyleAction$ = new int[StyleAction.values().length];
        $SwitchMap$com$prisma$library$model$StyleAction$[StyleAction.ADD.ordinal()] = 1;
        $SwitchMap$com$prisma$library$model$StyleAction$[StyleAction.REMOVE.ordinal()] = 2;
    }
}
