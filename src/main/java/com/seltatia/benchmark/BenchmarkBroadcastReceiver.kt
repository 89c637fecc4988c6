/*
 * Carries benchmark results from BenchmarkService to analytics through a broadcast Intent. The
 * companion builds intents with a custom action, a status name and one extra per entry of the
 * device benchmark map. onReceive reads them back: it initializes Firebase, rebuilds the device
 * data from the intent, parses the status and reports success with timings and score, an error, or
 * a fatal error. Sender and receiver only match because both use the private action and extra keys
 * kept in the companion.
 */
package com.seltatia.benchmark

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.FirebaseApp
import com.seltatia.analytics2.BenchmarkEvents
import com.seltatia.benchmark.BenchmarkBroadcastReceiver.ResultIntents.ResultStatus
import com.seltatia.infrastructure.device.benchmark.DeviceBenchmark

/**
 * Responsible for collect benchmark result from [BenchmarkService].
 * Gets result from incoming broadcast and calls [BenchmarkEvents].
 */
class BenchmarkBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ResultIntents.BENCHMARK_RESULT_ACTION) {
            // Firebase is set up here, before any of the tracking calls below run.
            FirebaseApp.initializeApp(context)
            intent.extras?.let {
                val systemInformation = DeviceBenchmark.fromIntent(intent)
                // buildIntent always sets this extra; a missing one throws from the !! and an
                // unrecognized name throws from valueOf.
                val status = ResultStatus.valueOf(intent.getStringExtra(ResultIntents.EXTRA_STATUS)!!)
                when (status) {
                    ResultStatus.SUCCESS ->
                        intent.run {
                            // Missing numeric extras fall back to 0, so a success intent without
                            // timings reports zero times and zero performance.
                            val processingTime = getLongExtra(ResultIntents.EXTRA_TIME_PROCESSING, 0L)
                            val performance = getFloatExtra(ResultIntents.EXTRA_VALUE, 0f)
                            BenchmarkEvents.instance.trackBenchmarkProcessingSuccess(
                                systemInformation,
                                getLongExtra(ResultIntents.EXTRA_TIME_FILE, 0L),
                                getLongExtra(ResultIntents.EXTRA_TIME_MEMORY, 0L),
                                processingTime,
                                performance
                            )
                            BenchmarkEvents.instance.trackBenchmarkProcessingTime(processingTime, performance)
                        }

                    ResultStatus.ERROR ->
                        it.run {
                            BenchmarkEvents.instance.trackBenchmarkProcessingError(systemInformation)
                        }

                    ResultStatus.FATAL_ERROR -> {
                        BenchmarkEvents.instance.trackBenchmarkProcessingFatalError(systemInformation)
                    }
                }
            }
        }
    }

    /**
     * Holds the protocol used both when building and when reading result intents; the keys are
     * private, so only these builders produce intents that onReceive can parse.
     */
    companion object ResultIntents {

        private const val BENCHMARK_RESULT_ACTION = "com.renrevo.benchmark.RESULT"
        private const val EXTRA_STATUS = "EXTRA_STATUS"
        private const val EXTRA_TIME_FILE = "EXTRA_TIME_FILE"
        private const val EXTRA_TIME_MEMORY = "EXTRA_TIME_MEMORY"
        private const val EXTRA_TIME_PROCESSING = "EXTRA_TIME_PROCESSING"
        private const val EXTRA_VALUE = "EXTRA_VALUE"

        enum class ResultStatus {
            SUCCESS, ERROR, FATAL_ERROR
        }

        /**
         * Success intents add file, memory and processing times plus the score on top of the
         * status and device extras.
         */
        fun buildSuccessIntent(
            sysInfo: DeviceBenchmark,
            fileTime: Long,
            memoryTime: Long,
            processingTime: Long,
            value: Float
        ): Intent = buildIntent(sysInfo, ResultStatus.SUCCESS).apply {
            putExtra(EXTRA_TIME_FILE, fileTime)
            putExtra(EXTRA_TIME_MEMORY, memoryTime)
            putExtra(EXTRA_TIME_PROCESSING, processingTime)
            putExtra(EXTRA_VALUE, value)
        }

        fun buildErrorIntent(
            sysInfo: DeviceBenchmark
        ): Intent = buildIntent(sysInfo, ResultStatus.ERROR)

        fun buildFatalErrorIntent(
            sysInfo: DeviceBenchmark
        ): Intent = buildIntent(sysInfo, ResultStatus.FATAL_ERROR)

        private fun buildIntent(
            sysInfo: DeviceBenchmark,
            status: ResultStatus
        ): Intent = Intent(BENCHMARK_RESULT_ACTION).apply {
            // The enum name is sent so that valueOf in onReceive can restore the status.
            putExtra(EXTRA_STATUS, status.name)
            // Flattens the device data into one extra per map entry, which
            // DeviceBenchmark.fromIntent reads back on the receiving side.
            sysInfo.toMap().forEach { putExtra(it.key, it.value) }
        }
    }
}
