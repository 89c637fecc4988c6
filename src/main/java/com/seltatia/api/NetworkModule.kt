/*
 * Builds Retrofit-backed implementations of the app's HTTP interfaces for Dagger injection. Every
 * provider follows the same recipe: read a base URL from string resources, attach a Moshi JSON
 * converter, plug in the OkHttpClient bound under the "okHttpClient" qualifier, and let Retrofit
 * generate the interface. Most interfaces point at api_host_address, while SubscriptionApi,
 * PushTokenApi and ConfigApi each use their own host string. No provider carries a scope
 * annotation, so Dagger runs the method, and builds a fresh Retrofit, each time one of these types
 * is injected.
 */
package com.seltatia.api

import android.content.res.Resources
import com.seltatia.R
import com.seltatia.api.appsflyer.SubscriptionApi
import com.seltatia.api.auth.LoginApi
import com.seltatia.api.auth.LogoutApi
import com.seltatia.api.blocking.UserApi
import com.seltatia.api.comment.CommentApi
import com.seltatia.api.device.DeviceApi
import com.seltatia.api.download.PostApi
import com.seltatia.api.follow.FollowApi
import com.seltatia.api.library.LibraryApi
import com.seltatia.api.consent.ConsentApi
import com.seltatia.api.analytics.AnalyticsService
import com.seltatia.api.media.MediaService
import com.seltatia.api.push.PushSettingsApi
import com.seltatia.api.push.PushTokenApi
import com.seltatia.config.ConfigApi
import com.seltatia.marker.Marker
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Holds no constructor arguments or state, so its only inputs are the OkHttpClient, Moshi and
 * Resources bindings that the component must supply from elsewhere.
 */
@Module
class NetworkModule {

    /**
     * Supplies PostApi. Retrofit rejects a base URL whose path does not end in a slash, so the
     * api_host_address string must keep its trailing slash or every provider using it will throw
     * when built.
     */
    @Provides
    fun provideApiService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): PostApi {
        // Builder call order is free, but build() throws if baseUrl was never set, and the
        // resource string is looked up again on every call rather than cached.
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        // create returns a proxy that turns each annotated PostApi method into a request on
        // okHttpClient, with bodies converted to and from JSON by Moshi.
        return retrofit.create(PostApi::class.java)
    }

    /**
     * SubscriptionApi is the first interface aimed at a separate host, subscriptions_host_address,
     * while sharing the same client and converter.
     */
    @Provides
    fun provideSubscriptionsService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): SubscriptionApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.subscriptions_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(SubscriptionApi::class.java)
    }

    /**
     * Despite the method name, this binding provides CommentApi; Dagger matches bindings by return
     * type, so the name has no effect on injection.
     */
    @Provides
    fun provideAuthService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): CommentApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(CommentApi::class.java)
    }

    /**
     * Provides FollowApi against api_host_address; as with every binding here, the return type
     * alone decides where it is injected.
     */
    @Provides
    fun provideUploadService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): FollowApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(FollowApi::class.java)
    }

    /**
     * Provides LoginApi. It goes through the same qualified OkHttpClient as the other interfaces,
     * so any interceptors on that client also apply to login calls.
     */
    @Provides
    fun provideStyleService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): LoginApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(LoginApi::class.java)
    }

    /**
     * Provides LogoutApi on the main API host.
     */
    @Provides
    fun provideStyleCatalogService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): LogoutApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(LogoutApi::class.java)
    }

    /**
     * Provides UserApi from the blocking package, again on api_host_address.
     */
    @Provides
    fun provideFeedService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): UserApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(UserApi::class.java)
    }

    /**
     * Provides PushSettingsApi on api_host_address, unlike PushTokenApi below, which uses
     * push_host_address.
     */
    @Provides
    fun provideNotificationService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): PushSettingsApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(PushSettingsApi::class.java)
    }

    /**
     * PushTokenApi alone targets push_host_address; changing that string moves token calls without
     * touching settings calls.
     */
    @Provides
    fun providePushService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): PushTokenApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.push_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(PushTokenApi::class.java)
    }

    /**
     * ConfigApi uses config_host_address, the fourth distinct base URL in this module.
     */
    @Provides
    fun provideConfigService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): ConfigApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.config_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(ConfigApi::class.java)
    }

    /**
     * Provides DeviceApi on the main API host.
     */
    @Provides
    fun provideProfileService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): DeviceApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(DeviceApi::class.java)
    }

    /**
     * Provides ConsentApi on the main API host.
     */
    @Provides
    fun provideFeedbackService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): ConsentApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(ConsentApi::class.java)
    }

    /**
     * Provides LibraryApi; the binding is keyed on that type, whatever the method name says.
     */
    @Provides
    fun providePaymentService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): LibraryApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(LibraryApi::class.java)
    }

    /**
     * Provides AnalyticsService through the same qualified client, so analytics requests get
     * whatever interceptors and timeouts that client has.
     */
    @Provides
    fun provideAnalyticsService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): AnalyticsService {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(AnalyticsService::class.java)
    }

    /**
     * Provides MediaService on api_host_address.
     */
    @Provides
    fun provideMediaService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): MediaService {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(MediaService::class.java)
    }

    /**
     * Provides Marker the same way; Retrofit.create requires Marker to be an interface, or it
     * throws IllegalArgumentException when this provider runs.
     */
    @Provides
    fun provideReportService(
        @Named("okHttpClient") okHttpClient: OkHttpClient,
        moshi: Moshi,
        resources: Resources
    ): Marker {
        val retrofit = Retrofit.Builder()
            .baseUrl(resources.getString(R.string.api_host_address))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(Marker::class.java)
    }
}
