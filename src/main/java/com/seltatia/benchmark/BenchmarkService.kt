/*
 * Runs a one-off device benchmark on the IntentService worker thread. It pushes a random 64x64
 * bitmap through the model installer with the bundled "benchmark" asset, times it, scores the
 * device and broadcasts the outcome to BenchmarkBroadcastReceiver. BenchmarkStorage acts as a
 * crash guard: isFatal is set before the work and cleared in finally, so a process death mid-run
 * leaves it true and later runs only report a fatal error. The score, a success flag and a
 * too-slow flag are persisted there too. Injection in onCreate must finish before onHandleIntent
 * uses the fields.
 */
package com.seltatia.benchmark

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.google.firebase.FirebaseApp
import com.renrevo.styletransfer.StageTimer
import com.seltatia.PrismaApplication
import com.seltatia.analytics.AppSettings
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.infrastructure.device.benchmark.DeviceBenchmark
import com.seltatia.styles.imageloader.ModelInstaller
import com.seltatia.timing.Stopwatch
import java.nio.ByteBuffer
import java.util.Random
import javax.inject.Inject
import kotlin.math.min

class BenchmarkService : IntentService("benchmark_service") {

    @Inject lateinit var offlineImageProcessor: ModelInstaller
    @Inject lateinit var deviceInformationProvider: DeviceInfo
    @Inject lateinit var injectedDependency: AppSettings
    @Inject lateinit var benchmarkStorage: BenchmarkStorage

    private val random = Random()


    override fun onCreate() {
        super.onCreate()
        DaggerBenchmarkComponent.builder()
            .appComponent(PrismaApplication.getAppComponent(this))
            .build()
            .inject(this)
        FirebaseApp.initializeApp(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        runBenchmark()
    }

    private fun runBenchmark() {
        // Empty placeholder, sent as-is in the fatal report or when collectBenchmark itself
        // throws.
        var systemInformation = DeviceBenchmark()
        // A previous run crashed or was too slow: do not run again, only report a crash
        if (benchmarkStorage.isFatal || benchmarkStorage.isTooSlow) {
            // A device already flagged too slow returns here without sending any broadcast.
            if (benchmarkStorage.isFatal) sendFatalErrorBroadcast(systemInformation)
            return
        }

        try {
            with(benchmarkStorage) {
                // Written with commit before the risky work, so if the process dies before finally
                // runs the flag survives and blocks later runs.
                isFatal = true
                isSuccess = false
            }

            systemInformation = deviceInformationProvider.collectBenchmark()
            val bitmap = createRandomBitmap(64, 64)
            val appModel = assets.open("benchmark")
            val timer = StageTimer()
            offlineImageProcessor.applyModel(
                bitmap,
                "benchmark",
                515143145543654311L,
                appModel,
                timer
            )

            val processingTime = timer.processingDuration()
            // Weighted score of CPU, processing speed and RAM, capped at 5
            val cpuValue = systemInformation.cpuMaxFreq / 1_000_000f * systemInformation.numberOfCores / 5.6f
            val cpuMark = cpuValue * 3 * 5
            val ramMark = (systemInformation.memorySize / 1_073_741_824f / 2) * 3 * 1
            val processingMark = (300f / processingTime) * 3 * 2
            val mark = min((cpuMark + processingMark + ramMark) / 8, 5f)
            // Once processing takes 1000 or more, this flag stays set and future runs stop early.
            benchmarkStorage.isTooSlow = processingTime >= 1000
            benchmarkStorage.mark = mark
            sendSuccessBroadcast(
                systemInformation,
                timer.fileDuration(),
                timer.memoryDuration(),
                processingTime,
                mark
            )
            // Set only after the success broadcast has been sent without throwing.
            benchmarkStorage.isSuccess = true

        } catch (error: Throwable) {
            // Any Throwable, including asset or model failures, ends as an error broadcast
            // carrying whatever device data was collected so far.
            error.printStackTrace()
            benchmarkStorage.isSuccess = false
            sendErrorBroadcast(systemInformation)

        } finally {
            // Cleared after both success and a caught failure; only a process death skips it.
            benchmarkStorage.isFatal = false
        }
    }

    private fun createRandomBitmap(width: Int, height: Int): Bitmap {
        val stopwatch = Stopwatch()
        stopwatch.start()
        // 64x64 pixels need 16384 bytes, in R, G, B, A order to match the ARGB_8888 buffer layout
        // that copyPixelsFromBuffer expects.
        val RGBA = ByteArray(width * height * 4)
        for (i in RGBA.indices step 4) {
            // nextInt(255) yields 0 to 254 per color channel, while alpha is fixed at 255 for
            // fully opaque pixels.
            RGBA[i] = random.nextInt(255).toByte()
            RGBA[i + 1] = random.nextInt(255).toByte()
            RGBA[i + 2] = random.nextInt(255).toByte()
            RGBA[i + 3] = 255.toByte()
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            .also { it.copyPixelsFromBuffer(ByteBuffer.wrap(RGBA)) }
        stopwatch.stop()
        return bitmap
    }

    private fun sendSuccessBroadcast(
        sysInfo: DeviceBenchmark, fileTime: Long,
        memoryTime: Long,
        processingTime: Long,
        value: Float
    ) {
        sendBroadcast(
            BenchmarkBroadcastReceiver.ResultIntents.buildSuccessIntent(
                sysInfo, fileTime, memoryTime,
                processingTime, value
            )
        )
    }

    private fun sendErrorBroadcast(sysInfo: DeviceBenchmark) {
        sendBroadcast(BenchmarkBroadcastReceiver.ResultIntents.buildErrorIntent(sysInfo))
    }

    private fun sendFatalErrorBroadcast(sysInfo: DeviceBenchmark) {
        sendBroadcast(BenchmarkBroadcastReceiver.ResultIntents.buildFatalErrorIntent(sysInfo))
    }

    companion object ServiceLauncher {

        /**
         * Each start request makes the IntentService run one benchmark.
         */
        fun start(context: Context) {
            context.startService(Intent(context, BenchmarkService::class.java))
        }
    }
}
