/*
 * Builds the OkHttp clients that Dagger injects. The base client gets a header interceptor,
 * timeouts, an on-disk response cache and certificate pinning, and every other provider starts
 * from it. Clients made with newBuilder keep the base configuration, including its cache, and add
 * their own interceptors after the base ones. The API client adds auth headers and then the error
 * interceptor. The debug and release providers hand back the injected client as it is.
 */
package com.seltatia.infrastructure.network

import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import android.content.Context
import com.squareup.moshi.Moshi
import com.renrevo.styletransfer.StyleProcessor
import com.seltatia.http.AuthHeadersInterceptor
import com.seltatia.analytics2.SessionTracker
import com.seltatia.debug.LoggingInterceptor
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.login.accountkit.LogoutService
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named

@Module
class NetworkModule {

    companion object {
        /**
         * Subfolder of the app cache directory that holds OkHttp's cached responses.
         */
        private val cacheDirectory = "okhttp"
        private val cacheSizeBytes = 50 * 1024 * 1024L // 50 MB
    }

    /**
     * The error interceptor gets the logout service so it can sign the user out on 401/403, and
     * Moshi so it can parse error bodies.
     */
    @Provides
    fun provideErrorInterceptor(
            logoutService: LogoutService,
            moshi: Moshi
    ): PrismaErrorInterceptor = PrismaErrorInterceptor(logoutService, moshi)

    @Provides
    @Named
    fun provideBaseOkHttpClient(@Named context: Context,
                                device: DeviceInfo,
                                sessionTracker: SessionTracker,
                                pieService: StyleProcessor): OkHttpClient {
        // The cache sits under context.cacheDir, so the system may delete it when storage runs
        // low.
        val cacheDir = File(context.cacheDir, cacheDirectory)
        val cache = Cache(cacheDir, cacheSizeBytes)

        // HeaderInterceptor is added first, so it runs before any interceptor that derived clients
        // append. Connect timeout is 10 s; read and write timeouts are 60 s each.
        val builder = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor(context, device, sessionTracker, pieService))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cache(cache)
                .certificatePinner(buildCertificatePinner())
        // build type check: the logging interceptor is only added for alpha builds
        if ("beta" == "alpha") {
            builder.addInterceptor(LoggingInterceptor())
        }

        return builder.build()
    }

    /**
     * newBuilder().build() returns a separate client instance with the same configuration and no
     * extra interceptors.
     */
    @Provides
    @Named
    fun provideNamedClient(
            @Named okHttpClient: OkHttpClient
    ): OkHttpClient = okHttpClient.newBuilder()
            .build()

    /**
     * Application interceptors run in the order added: header interceptor, then auth headers, then
     * the error interceptor. The error interceptor is innermost, so it sees each response first.
     */
    @Provides
    @Named
    fun provideApiClient(
            @Named okHttpClient: OkHttpClient,
            authHeadersInterceptor: AuthHeadersInterceptor,
            prismErrorInterceptor: PrismaErrorInterceptor
    ): OkHttpClient = okHttpClient.newBuilder()
            .addInterceptor(authHeadersInterceptor)
            .addInterceptor(prismErrorInterceptor)
            .build()

    /**
     * Only this one host is pinned. A TLS connection to it fails if no certificate in the server
     * chain matches the pin, while other hosts are not checked.
     */
    private fun buildCertificatePinner(): CertificatePinner {
        val host1 = "api4.styleserver.example"
        val checksum1 = "sha1/yJUTaAGXKAosVcP805D1OgU7yfs="

        return CertificatePinner.Builder()
                .add(host1, checksum1)
                .build()
    }

    /**
     * Returns the same instance it receives and adds nothing.
     */
    @Provides
    @Named
    fun provideDebugClient(
            @Named okHttpClient: OkHttpClient
    ): OkHttpClient = okHttpClient

    @Provides
    @Named
    fun provideReleaseClient(
            @Named okHttpClient: OkHttpClient
    ): OkHttpClient = okHttpClient
}
