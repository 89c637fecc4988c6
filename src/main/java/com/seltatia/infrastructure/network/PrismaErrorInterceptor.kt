/*
 * OkHttp interceptor that checks each response after the rest of the chain runs. A 401 or 403
 * signs the user out, and the response is still returned to the caller. Any other failure status
 * has its body parsed into PrismaApiErrorDTO and becomes an ApiException. Successful responses
 * pass through unchanged.
 */
package com.seltatia.infrastructure.network

import okhttp3.Interceptor
import okhttp3.Response
import com.squareup.moshi.Moshi
import com.seltatia.login.accountkit.LogoutService
import com.seltatia.util.Closeables
import timber.log.Timber

class PrismaErrorInterceptor(
        private val logoutAppDelegate: LogoutService,
        private val moshi: Moshi
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        when {
            response.code() == 401 || response.code() == 403 -> {
                logoutAppDelegate.logout()
            }
            // isSuccessful is false for any code outside 200..299, for example a 404 or 503.
            !response.isSuccessful -> {
                val error = parseErrorBody(response)
                // The caller never receives this response, so it is closed here after its body has
                // been read.
                Closeables.closeQuietly(response)
                if (error != null) {
                    throw ApiException(response.code(), request.url().toString(), error.error, error.code)
                } else {
                    // Used when the body could not be parsed or the code is outside 400..500. For
                    // example, a 503 throws ApiException(503, url, "", 0).
                    throw ApiException(response.code(), request.url().toString(), "", 0)
                }
            }
        }
        return response
    }

    private fun parseErrorBody(response: Response): PrismaApiErrorDTO? {
        val responseCode = response.code()
        // The range includes both ends, so a 500 body is parsed but a 502 body is not.
        if (responseCode in 400..500) {
            try {
                val adapter = moshi.adapter(PrismaApiErrorDTO::class.java)
                // string() consumes the body. A null body, an I/O error or bad JSON is caught
                // below, and the method returns null.
                val json = response.body()!!.string()
                return adapter.fromJson(json)
            } catch (ignored: Throwable) {
                Timber.e("failed to parse error")
            }
        }
        return null
    }
}
