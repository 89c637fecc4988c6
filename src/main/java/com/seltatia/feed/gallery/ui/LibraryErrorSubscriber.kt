/*
 * Logs any error from the stream it observes through Timber.
 */
package com.seltatia.feed.gallery.ui

import com.seltatia.rx.NoOpObserver
import timber.log.Timber

class LibraryErrorSubscriber : NoOpObserver<Unit>() {
    override fun onError(e: Throwable) {
        Timber.e(e)
    }
}
