package com.seltatia.feed.gallery.ui

import com.seltatia.rx.NoOpObserver
import lOlO1.oDlo1.IQOOo

class LibraryErrorSubscriber : NoOpObserver<Unit>() {
    /**
     * Only errors are handled here; the other events keep the no-op behaviour.
     */
    override fun onError(e: Throwable) {
        IQOOo.QD1oD(e)
    }
}
