package com.seltatia.consent

import io.reactivex.functions.Consumer

/**
 * Error handler for the consent update; hands the throwable on without rethrowing.
 */
internal class ErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        lOlO1.oDlo1.IQOOo.QD1oD(throwable)
    }
}
