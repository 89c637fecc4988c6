/*
 * Boots the app process in a fixed order: logging, the static context, Once and AccountKit come
 * first, then the dependency component is built and injects this object before analytics, install
 * checks and the session tracker read the injected fields. The companion gives any code holding a
 * Context access to the application context, the component and the foreground tracker by casting
 * that context's application context to this class. Rx errors that reach no subscriber are passed
 * to Timber through the handler installed last.
 */
package com.seltatia

import android.content.Context
import android.support.multidex.MultiDexApplication
import android.support.v7.app.AppCompatDelegate
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.accountkit.AccountKit
import com.seltatia.analytics2.AppAnalytics
import com.seltatia.analytics2.SessionTracker
import com.seltatia.analytics2.UserLifecycleEvents
import com.seltatia.analytics3.DeviceInfoEnricher
import com.seltatia.analytics.providers.AmplitudeProvider
import com.seltatia.analytics.providers.AppsFlyerProvider
import com.seltatia.analytics.providers.FacebookAnalyticsTracker
import com.seltatia.analytics.providers.FirebaseAnalyticsTracker
import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.debug.LogStore
import com.seltatia.feed.FeedLockManager
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.infrastructure.install.AppUpdateType
import com.seltatia.infrastructure.install.InstallTracker
import com.seltatia.infrastructure.network.NetworkModule
import com.seltatia.logging.CrashlyticsTree
import com.seltatia.statistics.EventCounter
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import jonathanfinerty.once.Once
import javax.inject.Inject

class PrismaApplication: MultiDexApplication() {

	@Inject lateinit var deviceInformationProvider: DeviceInfo

	lateinit var appComponent: AppComponent
		private set

	@Inject lateinit var feedLocker: FeedLockManager

	@Inject lateinit var sessionTracker: SessionTracker

	private val foregroundTracker = ForegroundTracker(this)


	override fun onCreate() {
		super.onCreate()
		LogStore.init()
		// Fills the companion's static field; getContext throws
		// UninitializedPropertyAccessException if called before this line runs.
		context = applicationContext
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
		timber.log.Timber.plant(CrashlyticsTree())

		Once.initialise(applicationContext)
		AccountKit.initialize(applicationContext)

		// Must run before initAnalytics and checkInstallStatus, because inject is what fills
		// deviceInformationProvider, feedLocker and sessionTracker, and reading one of those
		// lateinit fields earlier throws.
		initAppComponent()
		initAnalytics()
		checkInstallStatus()
		trackAppLaunches()
		sessionTracker.refreshSessionIfExpired()
		// Installed last, so an Rx error raised during the steps above still goes to RxJava's
		// default handling.
		RxJavaPlugins.setErrorHandler(RxErrorHandler)
	}

	// Unwraps undeliverable errors and ignores interruptions before reporting
	private object RxErrorHandler : Consumer<Throwable> {

		override fun accept(throwable: Throwable?) {

			// Shadowed so it can be replaced by the cause; only one level of wrapping is removed,
			// so an InterruptedException is dropped whether thrown directly or wrapped once.
			var throwable = throwable

			if (throwable is UndeliverableException) {
				throwable = throwable.cause
			}

			if (throwable is InterruptedException) {
				return
			}

			timber.log.Timber.e(throwable)
		}

	}

	private fun initAppComponent() {
		appComponent = AppComponent2.builder()
				.applicationModule(AppModule(this))
				.storageModule(NetworkModule())
				.build()
		appComponent.inject(this)
	}

	private fun initAnalytics() {
		AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_api_key), AttributionListener(), applicationContext)
		AppsFlyerLib.getInstance().startTracking(this)

		FacebookSdk.sdkInitialize(this)

		AppAnalytics.initialize(DeviceInfoEnricher(deviceInformationProvider),
				ProviderGroups.allProviders,
				false)
		// Registers four trackers on the shared instance, each given the application as its
		// context.
		AppAnalytics.instance
				.apply {
					addLogger(FirebaseAnalyticsTracker(this@PrismaApplication))
					addLogger(FacebookAnalyticsTracker(this@PrismaApplication))
					addLogger(AmplitudeProvider(this@PrismaApplication))
					addLogger(AppsFlyerProvider(this@PrismaApplication))
				}

	}

	private fun trackAppLaunches() {
		// Application.onCreate runs once per process, so this counts process starts rather than
		// activity openings.
		EventCounter(applicationContext).increment("number_of_app_launches")
	}

	companion object {

		private lateinit var context: Context

		@JvmStatic
		fun getContext(): Context {
			return context
		}

		@JvmStatic
		fun getAppComponent(context: Context): AppComponent {
			// Throws ClassCastException if the application context is some other Application
			// class.
			val application = context.applicationContext as PrismaApplication
			return application.appComponent
		}

		@JvmStatic
		fun getComponentsHolder(context: Context): ForegroundTracker {
			val application = context.applicationContext as PrismaApplication
			return application.foregroundTracker
		}
	}

	private fun checkInstallStatus() {
		val installStatus = InstallTracker(this, deviceInformationProvider)
				.checkInstallType()

		// The feed locker is told about every result, including NONE, before any lifecycle event
		// is sent.
		feedLocker.onInstallStatusChanged(installStatus)

		// Only a first install or an update sends an event; NONE does nothing.
		when (installStatus) {
			AppUpdateType.INSTALL -> {
				UserLifecycleEvents.trackNewUser()
			}
			AppUpdateType.UPDATE -> {
				UserLifecycleEvents.trackAppUpdated()
			}
			AppUpdateType.NONE -> {
			}
		}
	}

	class AttributionListener : AppsFlyerConversionListener {

		override fun onAppOpenAttribution(map: MutableMap<String, String>) {

		}

		override fun onAttributionFailure(s: String) {

		}

		override fun onInstallConversionDataLoaded(map: MutableMap<String, String>) {

		}

		override fun onInstallConversionFailure(s: String) {

		}

	}
}
