/*
 * Measures three named stages, file, memory and processing, each with its own start and stop time
 * in nanoseconds. startStage records a start only when the stage is idle, and stopStage records an
 * end only when it is running. As a result, repeated starts keep the first start, and a stop
 * without a start changes nothing. Durations are reported in milliseconds.
 */
package com.renrevo.styletransfer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class StageTimer {

    private HashMap<String, Long> startTimes = new HashMap<>();
    private HashMap<String, Long> endTimes;
    private HashMap<String, Boolean> running;

    /**
     * Every stage is preset to zero times and not running, so a duration read before any run is 0.
     */
    public StageTimer() {
        startTimes.put("file", 0L);
        startTimes.put("memory", 0L);
        startTimes.put("processing", 0L);

        endTimes = new HashMap<>();
        endTimes.put("file", 0L);
        endTimes.put("memory", 0L);
        endTimes.put("processing", 0L);

        running = new HashMap<>();
        running.put("file", false);
        running.put("memory", false);
        running.put("processing", false);
    }

    public void startMemory() {
        startStage("memory");
    }

    public void stopMemory() {
        stopStage("memory");
    }

    public long memoryDuration() {
        return stageDuration("memory");
    }

    public void startFile() {
        startStage("file");
    }

    public void stopFile() {
        stopStage("file");
    }

    public long fileDuration() {
        return stageDuration("file");
    }

    public void startProcessing() {
        startStage("processing");
    }

    public void stopProcessing() {
        stopStage("processing");
    }

    public long processingDuration() {
        return stageDuration("processing");
    }

    private void startStage(String stage) {
        // Only the three preset names work; for any other name running.get returns null and
        // unboxing throws NullPointerException.
        if (!running.get(stage)) {
            running.put(stage, true);
            startTimes.put(stage, System.nanoTime());
        }
    }

    private void stopStage(String stage) {
        if (running.get(stage)) {
            endTimes.put(stage, System.nanoTime());
            running.put(stage, false);
        }
    }

    public long stageDuration(String stage) {
        // Uses the latest start and stop, so the value reflects the last run only after it is
        // stopped. Conversion truncates: 1999999 ns gives 1 ms.
        return TimeUnit.NANOSECONDS.toMillis(endTimes.get(stage) - startTimes.get(stage));
    }
}
