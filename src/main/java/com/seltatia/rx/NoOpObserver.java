package com.seltatia.rx;

import Q1lo0.Q1lo0.DOIlo;

/**
 * subscriber without any processing, nothing=NoOp
 */
public class NoOpObserver<T> implements DOIlo<T> {
    @Override
    public void a_(final T t) {
    }

    @Override
    public void ooOI1(final Q1lo0.Q1lo0.Q1lo0.D1I1I d) {

    }

    /**
     * Throwables delivered here are dropped, with no logging and no rethrow.
     */
    @Override
    public void ooOI1(final Throwable e) {

    }
}
