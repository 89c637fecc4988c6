/*
 * Runs posted tasks, immediately or after a delay, on this thread's own looper; both post methods
 * first make sure the single shared Handler exists and then hand the task to it.
 */
package com.common.threading;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandlerThread extends HandlerThread {
    private Handler handler;

    public BackgroundHandlerThread(String name) {
        super(name);
    }

    void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

    void postDelayed(Runnable runnable, long delayInMillis) {
        ensureHandler();
        handler.postDelayed(runnable, delayInMillis);
    }

    /**
     * Synchronized so two threads posting first at once still create only one Handler; getLooper
     * waits for the looper, so the thread must already be started.
     */
    private synchronized void ensureHandler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
    }
}
