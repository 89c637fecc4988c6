/*
 * Consumer that discards every value, built through a static generic factory.
 */
package com.seltatia.rx;

public class NoOpConsumer<T> implements io.reactivex.functions.Consumer<T> {

    public static <T> NoOpConsumer<T> create() {
        return new NoOpConsumer<>();
    }

    @Override
    public void accept(final T v) throws Exception {

    }
}
