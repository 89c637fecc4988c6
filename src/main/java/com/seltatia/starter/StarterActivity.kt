/*
 * Acts as the launch entry point. On creation it injects dependencies, records push clicks, starts
 * a remote config fetch and a benchmark, and then asks the deep-link router to handle the intent.
 * If the router does not take it, bootstrap work is enqueued and the user is routed to home and,
 * on the first run, to onboarding. Both routing helpers call finish, so this activity does not
 * stay on screen after routing. The local notification scheduler is told about the launch on both
 * paths.
 */
package com.seltatia.starter

import android.os.Bundle
import butterknife.ButterKnife
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.config.RemoteConfigManager
import com.seltatia.analytics.AppSettings
import com.seltatia.analytics.ConfigSync
import com.seltatia.analytics2.PushEvents
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.benchmark.BenchmarkService
import com.seltatia.deeplink.DeepLinkRouter
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.main.home.HomeRouter
import com.seltatia.notifications.local.LocalNotificationScheduler
import com.seltatia.onboarding.ui.OnboardingActivity
import com.seltatia.rx.RxLifecycleComponent
import com.seltatia.services.bootstrap.BootstrapIntentService
import jonathanfinerty.once.Once
import javax.inject.Inject

class StarterActivity : RxLifecycleComponent() {

    companion object

    @Inject lateinit var configSync: ConfigSync
    @Inject lateinit var appSettings: AppSettings
    @Inject lateinit var deviceInfo: DeviceInfo
    @Inject lateinit var localNotificationService: LocalNotificationScheduler
    @Inject lateinit var deepLinkRouter: DeepLinkRouter
    @Inject lateinit var preferenceCache: JsonPreferences
    @Inject lateinit var homeRouter: HomeRouter
    @Inject lateinit var dynamicConstantsProvider: RemoteConfigManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.starter_activity)
        ButterKnife.bind(this)
        // Injection runs before any injected field is read below; moving it later would hit
        // uninitialised lateinit fields.
        DaggerStarterComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this)

        // Because the default is false, intents without the extra skip push tracking.
        if (intent.getBooleanExtra("EXTRA_FROM_PUSH", false)) {
            PushEvents.trackPushClicked(intent.data)
        }

        dynamicConstantsProvider.fetch()

        Once.clearAllToDos()


        startBenchmark()

        // A true result means the router has taken over navigation, so bootstrap and first-launch
        // routing are skipped.
        val isDeeplink = deepLinkRouter.handleDeepLink(this, intent.data)

        if (!isDeeplink) {
            BootstrapIntentService.enqueue(this)
            routeFirstLaunch()
        }

        localNotificationService.onAppLaunched()
    }

    private fun routeFirstLaunch() {
        // Home is started first and onboarding after it, so on the first run onboarding is
        // launched on top of home.
        openHome()

        if (!preferenceCache.getBoolean("ONBOARDING_SHOWN", false)) {
            openOnboarding()
            // The flag is written right after onboarding is launched, so later launches with the
            // same preferences go straight to home.
            preferenceCache.putBoolean("ONBOARDING_SHOWN", true)
        }
    }

    private fun openOnboarding() {
        OnboardingActivity.start(this)
        finish()
    }

    private fun openHome() {
        homeRouter.start(this)
        finish()
    }

    private fun startBenchmark() {
        BenchmarkService.start(this)
    }
}
