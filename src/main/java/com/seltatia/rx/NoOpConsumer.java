package com.seltatia.rx;

public class NoOpConsumer<T> implements Q1lo0.Q1lo0.OOOQI.QO0IO<T> {

    /**
     * Returns a new instance on every call; nothing is shared or cached.
     */
    public static <T> NoOpConsumer<T> create() {
        return new NoOpConsumer<>();
    }

    @Override
    public void ooOI1(final T v) throws Exception {

    }
}
