package com.seltatia.rx;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Deque that inserts new elements at the head, so the newest element is taken first.
 */
public class LifoBlockingDeque<E> extends LinkedBlockingDeque<E> {
    private static final long serialVersionUID = -4854985351588039351L;

    /**
     * ThreadPoolExecutor hands tasks to its queue through offer, so this override makes a pool
     * using this deque run the newest waiting task first.
     */
    @Override
    public boolean offer(E e) {
        return super.offerFirst(e);
    }

    @Override
    public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
        return super.offerFirst(e, timeout, unit);
    }

    /**
     * add and put also insert at the head, so every insertion path is last-in first-out; removal
     * still takes from the head.
     */
    @Override
    public boolean add(E e) {
        return super.offerFirst(e);
    }

    @Override
    public void put(E e) throws InterruptedException {
        super.putFirst(e);
    }
}
