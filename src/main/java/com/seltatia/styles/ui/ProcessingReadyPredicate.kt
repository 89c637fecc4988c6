/*
 * Private QOOoo of Boolean whose ooOI1 returns its argument unchanged.
 */
package com.seltatia.styles.ui

import Q1lo0.Q1lo0.OOOQI.QOOoo

private object ProcessingReadyPredicate : QOOoo<Boolean> {

    override fun ooOI1(ready: Boolean) = ready

}
