/*
 * Wraps a millisecond count and converts it to coarser units through TimeUnit, which truncates, so
 * 119999 ms gives 1 minute and 1 second rounds down to zero minutes.
 */
package com.seltatia.timing;

import java.util.concurrent.TimeUnit;

public class Duration {
    private final long millis;

    public Duration(long millis) {
        this.millis = millis;
    }

    public long toMinutes() {
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    public long toSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    public long toHours() {
        return TimeUnit.MILLISECONDS.toHours(millis);
    }

    public long toDays() {
        return TimeUnit.MILLISECONDS.toDays(millis);
    }
}
