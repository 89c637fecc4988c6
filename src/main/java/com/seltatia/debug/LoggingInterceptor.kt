/*
 * OkHttp interceptor that times each call with a Stopwatch and writes one two-line entry. The
 * first line holds the send time, method and URL; the second holds the receive time, elapsed
 * milliseconds and body length.
 */
package com.seltatia.debug

import com.seltatia.timing.Stopwatch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

// Records each request with its timing and body size in LogStore for the debug screen.
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val stopwatch = Stopwatch()
        stopwatch.start()

        // A fresh formatter is created on each call, so no instance is shared across concurrent
        // requests.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        val logMessage = StringBuilder()
                .append(dateFormat.format(Date(System.currentTimeMillis())))
                .append(" --> ").append(request.method())
                .append(" ").append(request.url())
                .append("\n")

        // If proceed throws, the exception propagates and nothing is logged.
        val response = chain.proceed(request)
        stopwatch.stop()

        val responseBody = response.body()!!
        val contentLength = responseBody.contentLength()
        var bodySize = "unknown-length"
        // contentLength is -1 when the length is unknown; 512 gives "512-byte", so the entry ends
        // "(120 ms 512-byte)".
        if (contentLength != -1L) {
            bodySize = "$contentLength-byte"
        }

        // Taken from the response's request, while the opening line uses the original request's
        // URL.
        val url = response.request().url().toString()

        try {
            logMessage.append(dateFormat.format(Date(System.currentTimeMillis())))
                    .append(" <-- ").append(request.method())
                    .append(" ").append(url)
                    .append(" (").append(stopwatch.elapsedMillis()).append(" ms")
                    .append(" ").append(bodySize).append(")")

            LogStore.addLog(logMessage.toString())
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }

        return response
    }
}
