/*
 * Observer for both Observable and Single sources that ignores subscriptions, values, errors and
 * completion alike.
 */
package com.seltatia.rx;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;

/**
 * subscriber without any processing, nothing=NoOp
 */
public class NoOpObserver<T> implements Observer<T>, SingleObserver<T> {
    @Override
    public void onNext(final T t) {
    }

    /**
     * Single results are sent to onNext, so a subclass that overrides onNext also handles
     * onSuccess.
     */
    public void onSuccess(final T t) {
        onNext(t);
    }

    @Override
    public void onSubscribe(final io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onError(final Throwable e) {

    }

    @Override
    public void onComplete() {
    }
}
