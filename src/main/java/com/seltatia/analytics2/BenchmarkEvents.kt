/*
 * Reports benchmark outcomes to Firebase only. Raw time and score values are turned into coarse
 * range labels, so reports group into a fixed set of buckets. The error, fatal error and success
 * paths attach the device's toMap fields as metadata.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.infrastructure.device.benchmark.DeviceBenchmark

object BenchmarkEvents {
    val instance get() = this

    fun trackBenchmarkProcessingTime(timeMs: Long, benchmarkValue: Float) {
        // Buckets are 100 ms wide, with the lower bound inclusive. For example, 250 gives "200 -
        // 300", 900 gives "900+", and any negative time falls into "< 100".
        val timeRangeName = when {
            timeMs < 100 -> "< 100"
            timeMs < 200 -> "100 - 200"
            timeMs < 300 -> "200 - 300"
            timeMs < 400 -> "300 - 400"
            timeMs < 500 -> "400 - 500"
            timeMs < 600 -> "500 - 600"
            timeMs < 700 -> "600 - 700"
            timeMs < 800 -> "700 - 800"
            timeMs < 900 -> "800 - 900"
            else -> "900+"
        }

        // A value of exactly 0, anything above 5, or NaN (where every comparison is false) is
        // labelled "error". For example, 2.5 gives "2.5 - 3" and 5.0 gives "4.5 - 5".
        val benchmarkValueName = when {
            benchmarkValue == 0f -> "error"
            benchmarkValue < 1f -> "< 1"
            benchmarkValue < 1.5f -> "1 - 1.5"
            benchmarkValue < 2f -> "1.5 - 2"
            benchmarkValue < 2.5f -> "2 - 2.5"
            benchmarkValue < 3f -> "2.5 - 3"
            benchmarkValue < 3.5f -> "3 - 3.5"
            benchmarkValue < 4f -> "3.5 - 4"
            benchmarkValue < 4.5f -> "4 - 4.5"
            benchmarkValue <= 5f -> "4.5 - 5"
            else -> "error"
        }

        ExtendedEvent(
            name = "benchmark_processing_time_ranges",
            metadata = mapOf("processing_time_range" to timeRangeName, "value_range" to benchmarkValueName),
            providerGroups = ProviderGroups.instance.firebaseProviders
        ).logWithMetadata()
    }

    fun trackBenchmarkProcessingError(systemInfo: DeviceBenchmark) {
        ExtendedEvent(
            name = "benchmark_processing_error",
            metadata = systemInfo.toMap(),
            providerGroups = ProviderGroups.instance.firebaseProviders
        ).logWithMetadata()
    }

    fun trackBenchmarkProcessingFatalError(systemInfo: DeviceBenchmark) {
        ExtendedEvent(
            name = "benchmark_processing_fatal_error",
            metadata = systemInfo.toMap(),
            providerGroups = ProviderGroups.instance.firebaseProviders
        ).logWithMetadata()
    }

    fun trackBenchmarkProcessingSuccess(
        systemInfo: DeviceBenchmark,
        timeSaveToFile: Long,
        timeLoadToMemory: Long,
        timeBenchmarking: Long,
        benchmarkValue: Float
    ) {
        val metadata = mutableMapOf(
            "time_file" to timeSaveToFile.toString(),
            "time_memory" to timeLoadToMemory.toString(),
            "time_processing" to timeBenchmarking.toString(),
            "benchmark_value" to benchmarkValue.toString()
        )
        // Added after the timing keys, so a device field with the same key overwrites that timing
        // value.
        metadata.putAll(systemInfo.toMap())
        ExtendedEvent(
            name = "benchmark_processing_success",
            metadata = metadata,
            providerGroups = ProviderGroups.instance.firebaseProviders
        ).logWithMetadata()
    }
}
