/*
 * Runs the app's startup work on a JobIntentService worker thread. Work starts through enqueue,
 * and onHandleWork ignores the Intent it is given. onHandleWork first injects the fields, then
 * publishes the stored style catalog to stylesSyncChannel. It then runs a list of Callables in
 * insertion order. Several of these only start RxJava subscriptions on the io scheduler and
 * return, so their results arrive after the loop has moved on or after the method has ended.
 */
package com.seltatia.services.bootstrap

import io.reactivex.functions.Consumer
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.support.v4.app.JobIntentService
import com.jakewharton.rxrelay2.BehaviorRelay
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.AppEventsLogger
import com.renrevo.imageloader.ImageLoader
import com.seltatia.PrismaApplication
import com.seltatia.analytics2.SessionTracker
import com.seltatia.api.push.PushSettingsResponse
import com.seltatia.analytics.AppSettings
import com.seltatia.analytics.ConfigSync
import com.seltatia.consent.ConsentService
import com.seltatia.config.RemoteConfigManager
import com.seltatia.login.accountkit.LogoutService
import com.seltatia.notifications.local.LocalNotificationScheduler
import com.seltatia.notifications.push.PushTokenUploader
import com.seltatia.services.styles.StylesLoadAndroidService
import com.seltatia.services.store.DeviceRegistrar
import com.seltatia.library.data.LibraryRepository
import com.seltatia.library.data.LibraryState
import com.seltatia.settings.reactive.SettingsObservables
import com.seltatia.styles.imageloader.StyleFetcher
import com.seltatia.styles.model.StyleCatalog
import com.seltatia.subscription.billing.AbTestLoader
import com.seltatia.subscription.billing.BillingManager
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.rx.NoOpObserver
import com.seltatia.util.SingletonHolder
import java.util.concurrent.Callable
import javax.inject.Inject

/**
 * Runs the app's startup tasks in the background; a failing task doesn't stop the others.
 */
class BootstrapIntentService : JobIntentService() {

    /**
     * JobIntentService needs every enqueue for this class to use the same job id, here 1.
     */
    companion object BootstrapStarter {

        fun enqueue(context: Context) {
            JobIntentService.enqueueWork(
                    context,
                    BootstrapIntentService::class.java,
                    1,
                    Intent()
            )
        }
    }

    /**
     * The injected fields are only set by inject(this) in onHandleWork. Reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var consentService: ConsentService
    @Inject lateinit var pushTokenUploadService: PushTokenUploader
    @Inject lateinit var stylesService: StyleFetcher
    @Inject lateinit var subscriptionPurchaseService: AbTestLoader
    @Inject lateinit var loginService: LogoutService
    @Inject lateinit var sessionTracker: SessionTracker
    /**
     * BehaviorRelay replays its latest value to new subscribers, so the catalog published before
     * the refresh reaches them at once.
     */
    @Inject lateinit var stylesSyncChannel: BehaviorRelay<StyleCatalog>
    @Inject lateinit var billingService: BillingManager
    @Inject lateinit var localNotificationService: LocalNotificationScheduler
    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var collectService: DeviceRegistrar
    @Inject lateinit var libraryService: LibraryRepository
    @Inject lateinit var photoLibraryService: AppSettings
    @Inject lateinit var subscriptionService: PurchaseManager
    @Inject lateinit var settingsService: SettingsObservables
    @Inject lateinit var libraryRepository: LibraryState
    @Inject lateinit var renreVoService: ImageLoader
    @Inject lateinit var configLoaderService: ConfigSync


    /**
     * Returns Unit and has no effect. It is appended as the last task.
     */
    object NoOpTask : Callable<Unit> {
        override fun call() {
            noOp()
        }

        private fun noOp() {
        }
    }

    /**
     * Gives the device-registration stream an error path. A failure there is logged through Timber
     * instead of going to RxJava's global error handler.
     */
    object ErrorLogHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            timber.log.Timber.e(e)
        }
    }

    /**
     * If injection or the first catalog publish throws, the outer catch logs it and none of the
     * tasks run.
     */
    override fun onHandleWork(intent: Intent) {

        try {

            BootstrapComponentImpl
                    .builder()
                    .setAppComponent(PrismaApplication.getAppComponent(this))
                    .build()
                    .inject(this)

            // =========== Publish current styles before refreshing them =========

            stylesSyncChannel.accept(
                    StyleCatalog(
                            stylesService.getDailyStyles(),
                            libraryRepository.myStylesStorage.styles
                    )
            )

            // Declared as Callable<out Any?> so that Unit and Any? callables fit in one list.
            val executions = arrayListOf<Callable<out Any?>>()

            executions.add(Callable<Unit> {
                sessionTracker.refreshSessionIfExpired()
            })

            executions.add(Callable<Unit> {
                configLoaderService.syncConfig()
            })

            executions.add(Callable<Unit> {
                // The order matters. The catalog is published again only after both the style
                // fetch and the library refresh, so it holds the refreshed data.
                stylesService.fetchStyles()
                libraryService.refresh()
                stylesSyncChannel.accept(StyleCatalog(
                                stylesService.getDailyStyles(),
                                libraryRepository.myStylesStorage.styles
                        ))

            })


            executions.add(Callable<Unit> {

                // This Callable returns as soon as the subscription starts. Only entries whose
                // settingId is "newstyle" change local pushes, and if several match, the last one
                // wins.
                settingsService.fetchSettings().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(object : NoOpObserver<PushSettingsResponse>() {
                    override fun onNext(dailyPush: PushSettingsResponse) {
                        for (pushSettingDto in dailyPush.settings) {
                            if (pushSettingDto.settingId == "newstyle") {
                                localNotificationService.setLocalPushesEnabled(pushSettingDto.enabled)
                            }
                        }
                    }
                })

            })

            executions.add(Callable<Any?> {

                // Prepare a Looper for this worker thread if it has none
                if (Looper.myLooper() == null) {
                    // Looper.prepare throws if the thread already has a Looper, hence the myLooper
                    // check.
                    Looper.prepare()
                }

                // Active purchases are filtered first. If any remain, the state is set to
                // subscribed and only the first is used. For example, with two matching purchases,
                // only index 0 has its SKU looked up and submitted. If none remain, the state is
                // set to unsubscribed.
                billingService.observeActivePurchases().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(object : Consumer<Purchase.PurchasesResult> {
                    override fun accept(queryActivePurchaseResponse: Purchase.PurchasesResult) {
                        val prismaPurchases = billingService.filterPrismaPurchases(queryActivePurchaseResponse.purchasesList)

                        if (prismaPurchases.isNotEmpty()) {
                            subscriptionService.setSubscribed(true)
                            val purchaseHistoryRecord = prismaPurchases[0]
                            // No subscribeOn here, so the SKU lookup runs on whatever thread
                            // delivered the purchases result.
                            subscriptionService.findMatchingSku(purchaseHistoryRecord).subscribe(object : NoOpObserver<SkuDetails>() {
                                override fun onNext(skuDetails: SkuDetails) {
                                    // The submit result is ignored, and this subscribe has no
                                    // error consumer.
                                    subscriptionService.submitPurchaseAsync(purchaseHistoryRecord, skuDetails).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
                                }
                            })
                        } else {
                            // no active subscription, switch to unsubscribed
                            subscriptionService.setSubscribed(false)
                        }

                    }
                }, object : Consumer<Throwable> {
                    // A failed purchase query is treated the same as having no subscription.
                    override fun accept(throwable: Throwable) {
                        subscriptionService.setSubscribed(false)
                    }
                })
            })

            executions.add(Callable<Any?> {
                // Registers the device under the anonymous device GUID from AppEventsLogger. The
                // result is delivered on the main thread, a success is discarded and an error is
                // logged.
                collectService.registerAsync(AppEventsLogger.getAnonymousAppDeviceGUID(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SubscriptionIgnoreHandler, ErrorLogHandler)
            })


            // Hands style loading to a separate Android service started from this context.
            executions.add(Callable<Unit> { StylesLoadAndroidService.start(this) })

            executions.add(Callable<Unit> { pushTokenUploadService.upload() })

            executions.add(NoOpTask)

            // Each task gets its own try, so an exception from one task is printed, logged, and
            // then the next task is called.
            for (runnable in executions) {
                try {
                    runnable.call()
                } catch (e: Exception) {
                    e.printStackTrace()
                    timber.log.Timber.e(e, "failed to bootstrap")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            timber.log.Timber.e(e, "failed to bootstrap")
        }

    }

    /**
     * Success consumer for device registration. It discards the returned SingletonHolder.
     */
    object SubscriptionIgnoreHandler : Consumer<SingletonHolder> {
        override fun accept(response: SingletonHolder) {
            // ignore
        }
    }

}
