/*
 * Holds a snapshot of device hardware figures and converts it to and from string key-value form.
 * toMap writes four keys that fromIntent reads back from intent extras. deviceModel, cpuAbi and
 * androidVersion therefore do not survive that round trip.
 */
package com.seltatia.infrastructure.device.benchmark;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class DeviceBenchmark {

    public String arch;
    public String deviceModel;
    public int numberOfCores;
    public String cpuAbi;
    public String androidVersion;
    public long cpuMaxFreq;
    public long memorySize;

    public static DeviceBenchmark fromIntent(Intent intent) {
        DeviceBenchmark benchmark = new DeviceBenchmark();
        // With no extras every field keeps its default, null or 0.
        if (intent.getExtras() != null) {
            benchmark.arch = intent.getExtras().getString("benchmark_arch");
            // Numeric extras are parsed strictly: a missing or non-numeric value throws
            // NumberFormatException out of this method.
            benchmark.numberOfCores = Integer.parseInt(intent.getExtras().getString("benchmark_numberOfCores"));
            benchmark.cpuMaxFreq = Long.parseLong(intent.getExtras().getString("benchmark_cpuFreq"));
            benchmark.memorySize = Long.parseLong(intent.getExtras().getString("benchmark_memorySize"));
        }
        return benchmark;
    }

    public Map<String, String> toMap() {
        Map<String, String> result = new HashMap<>();
        // A null arch is stored as the string "null", which fromIntent later reads back as that
        // text.
        result.put("benchmark_arch", String.valueOf(arch));
        result.put("benchmark_numberOfCores", String.valueOf(numberOfCores));
        result.put("benchmark_cpuFreq", String.valueOf(cpuMaxFreq));
        result.put("benchmark_memorySize", String.valueOf(memorySize));
        return result;
    }

    @Override
    public String toString() {
        return ">> arch - " + arch
                + "\n>> device - " + deviceModel
                + "\n>> androidVersion - " + androidVersion
                + "\n>> numberOfCores - " + numberOfCores
                + "\n>> cpuMaxFreq - " + cpuMaxFreq
                + "\n>> cpuABI - " + cpuAbi
                + "\n>> memorySize - " + memorySize;
    }
}
