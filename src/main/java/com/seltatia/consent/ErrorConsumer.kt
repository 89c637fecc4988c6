/*
 * RxJava error callback that logs the throwable through Timber at error level.
 */
package com.seltatia.consent

import io.reactivex.functions.Consumer

internal class ErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
