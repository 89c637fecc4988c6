/*
 * Creates a fixed-size pool (core and maximum both size) whose task queue is a LifoBlockingDeque,
 * so the most recently queued task runs first.
 */
package com.seltatia.rx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {
    public static ExecutorService createThreadPool(int size) {
        return new ThreadPoolExecutor(size,
                size,
                0L,
                TimeUnit.MILLISECONDS,
                new LifoBlockingDeque<Runnable>());
    }
}
