/*
 * Times one interval with System.nanoTime between start and stop; calling start while running, or
 * stop while stopped, changes nothing.
 */
package com.seltatia.timing;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class Stopwatch {

    private long startTime = 0;
    private long stopTime = 0;
    private boolean running = false;

    @Inject
    public Stopwatch() {}

    public void start() {
        if (!running) {
            running = true;
            startTime = System.nanoTime();
        }
    }

    public void stop() {
        if (running) {
            stopTime = System.nanoTime();
            running = false;
        }
    }

    /**
     * Reads the recorded times rather than the clock, so it is meaningful after stop().
     */
    public long elapsedMillis() {
        return TimeUnit.NANOSECONDS.toMillis(stopTime - startTime);
    }
}
