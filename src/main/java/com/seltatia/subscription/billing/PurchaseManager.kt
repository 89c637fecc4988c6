/*
 * Connects the billing flow with the subscription backend. launchPurchaseFlow starts a purchase
 * through BillingManager, logs the result code and turns it into a PurchaseStatus. On success it
 * submits the purchase on the io scheduler. The submission sets the SubscriptionCache flag to
 * true, builds an AppsFlyerEvent from analytics and device identifiers plus the sku price, and
 * posts it through SubscriptionApi. isSubscribed and setSubscribed read and write that same cache
 * flag.
 */
package com.seltatia.subscription.billing

import io.reactivex.subjects.PublishSubject
import android.app.Activity
import android.content.Context
import android.util.Pair
import com.amplitude.api.Amplitude
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.seltatia.analytics2.PurchaseEvents
import com.seltatia.api.appsflyer.AppsFlyerEvent
import com.seltatia.api.appsflyer.SubscriptionApi
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.rx.NoOpObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * This class submits subscription to server and handles subscription result
 */
class PurchaseManager @Inject constructor(
        @Named private val context: Context,
        private val cache: SubscriptionCache,
        private val subscriptionApi: SubscriptionApi,
        private val billingService: BillingManager,
        private val deviceInformationProvider: DeviceInfo
) {

    /**
     * Read from the cache on every access, so it reflects the latest setSubscribed or
     * sendPurchaseToServer write.
     */
    val isSubscribed: Boolean
        get() = cache.subscriptionStatus

    fun setSubscribed(status: Boolean) {
        this.cache.setSubscriptionStatus(status)
    }

    /**
     * Flattens each emitted list of promo sku details and passes on only the entries whose sku
     * equals the purchase's sku. If nothing matches, nothing is emitted.
     */
    fun findMatchingSku(purchase: Purchase): Observable<SkuDetails> {
        return billingService.observePromoSkus()
                .subscribeOn(Schedulers.io())
                .flatMap { skuDetails -> Observable.fromIterable(skuDetails) }
                .filter { skuDetails -> skuDetails.sku == purchase.sku }
    }

    fun submitPurchaseAsync(purchase: Purchase, sku: SkuDetails): Observable<com.seltatia.util.SingletonHolder> {
        // fromCallable postpones the blocking submission until subscription, so it runs on
        // whatever scheduler the caller picks. Any exception thrown by sendPurchaseToServer
        // reaches the subscriber as onError.
        return Observable.fromCallable(Callable {
            sendPurchaseToServer(purchase, sku)
            com.seltatia.util.SingletonHolder.getInstance()
        })
    }

    /**
     * Blocks the calling thread, because execute() runs the request synchronously.
     * launchPurchaseFlow therefore reaches it through submitPurchaseAsync on Schedulers.io().
     */
    fun sendPurchaseToServer(purchase: Purchase, skuDetails: SkuDetails) {
        // Set before the request is built, so isSubscribed already returns true while the
        // submission is still in flight.
        cache.setSubscriptionStatus(true)

        val amplitude = Amplitude.getInstance()
        val apsflyer = AppsFlyerLib.getInstance()

        // The price is converted from micros to currency units, for example 4990000 micros / 1E6
        // gives 4.99.
        val event = AppsFlyerEvent(
                amplitude.deviceId,
                apsflyer.getAppsFlyerUID(context),
                deviceInformationProvider.advertisingId,
                "prisma",
                skuDetails.priceAmountMicros.toFloat() / 1E6f,
                skuDetails.priceCurrencyCode,
                deviceInformationProvider.deviceUuid,
                deviceInformationProvider.packageName2,
                purchase.sku,
                purchase.purchaseToken
        )

        subscriptionApi.subscribe(event).execute()
    }

    /**
     * Launches the billing flow for [sku] and emits the resulting purchase status.
     */
    fun launchPurchaseFlow(activity: Activity, sku: SkuDetails,
                           period: BillingManager.SubscriptionPeriod, isOnboarding: Boolean):
                           Observable<PurchaseStatus> {

        // A PublishSubject does not replay, so a caller gets only the statuses emitted after it
        // subscribes to the returned observable.
        val result = PublishSubject.create<PurchaseStatus>()

        val observer = object : NoOpObserver<Pair<Int, List<Purchase>>>() {
            public override fun onNext(purchaseResult: Pair<Int, List<Purchase>>) {
                val resultCode = purchaseResult.first

                // Logged for every result code, before the code is mapped to a status.
                PurchaseEvents.logPurchaseResult(resultCode, period, isOnboarding)

                // Code 0 maps to SUCCESS, 1 maps to USER_CANCELED, and any other value maps to
                // ERROR.
                when (resultCode) {
                    0 -> {
                        // Only the first purchase in the list is submitted, so on code 0 the list
                        // is expected to hold at least one entry.
                        val successPurchaseSku = purchaseResult.second[0]

                        // The submission is not awaited; its errors are only logged, and SUCCESS
                        // is emitted straight away.
                        submitPurchaseAsync(successPurchaseSku, sku)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ }, { e -> Timber.e(e) })

                        // if onActivityResult returns OK, purchase has succeeded
                        result.onNext(PurchaseStatus.SUCCESS)
                    }

                    1 -> result.onNext(PurchaseStatus.USER_CANCELED)

                    else -> result.onNext(PurchaseStatus.ERROR)
                }
            }
        }

        // Every billing result delivered by BillingManager.purchase goes through the observer
        // above and ends up in result.
        billingService.purchase(activity, sku).subscribe(observer)

        return result
    }

    enum class PurchaseStatus {
        SUCCESS, USER_CANCELED, ERROR;

        /**
         * Gives lowercase labels instead of the constant names, for example USER_CANCELED prints
         * as "canceled".
         */
        override fun toString(): String = when (this) {
            SUCCESS -> "purchased"
            USER_CANCELED -> "canceled"
            ERROR -> "failed"
        }
    }
}
