/*
 * Observer of Unit that inherits its other callbacks from NoOpObserver and passes any error to
 * IQOOo.QD1oD.
 */
package com.seltatia.styles.ui

import com.seltatia.rx.NoOpObserver
import lOlO1.oDlo1.IQOOo

internal class ReportingErrorObserver : NoOpObserver<Unit>() {

    override fun onError(e: Throwable) {
        IQOOo.QD1oD(e)
    }
}
