/*
 * Lookup table for switching on BenchmarkBroadcastReceiver.Result.Status: indexed by ordinal, it
 * gives SUCCESS, ERROR and FATAL_ERROR the case numbers 1, 2 and 3, while any other constant stays
 * 0.
 */
package com.seltatia.benchmark;

public final class StatusSwitchMap {
    public static final int[] $SwitchMap$com$prisma$benchmark$BenchmarkBroadcastReceiver$Result$Status = new int[BenchmarkBroadcastReceiver.Result.Status.values().length];

    static {
        $SwitchMap$com$prisma$benchmark$BenchmarkBroadcastReceiver$Result$Status[BenchmarkBroadcastReceiver.Result.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$prisma$benchmark$BenchmarkBroadcastReceiver$Result$Status[BenchmarkBroadcastReceiver.Result.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$prisma$benchmark$BenchmarkBroadcastReceiver$Result$Status[BenchmarkBroadcastReceiver.Result.Status.FATAL_ERROR.ordinal()] = 3;
    }
}
