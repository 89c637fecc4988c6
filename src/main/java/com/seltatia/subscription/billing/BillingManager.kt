/*
 * Exposes Play Billing subscription operations as RxJava observables. connect() builds and starts
 * the client while not connected and emits its setup code. connectAndRun() returns a fresh subject
 * at once and runs the requested operation only after connect() emits, so callers can subscribe
 * before any result exists. Purchase results from the client listener go into the shared
 * resultSubject, and purchase() forwards one of them. Each SKU list is filled on first use and
 * then reused.
 */
package com.seltatia.subscription.billing

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.seltatia.R
import com.seltatia.analytics.AppSettings
import com.seltatia.callbacks.Callback
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named

class BillingManager @Inject constructor(@Named private val context: Context,
                                         private val configService: AppSettings) {
    /**
     * Created by connect() and fed by the purchase listener; it stays null until connect() has
     * been called.
     */
    private var resultSubject: PublishSubject<Pair<Int, List<Purchase>>>? = null

    enum class SubscriptionPeriod {
        MONTHLY,
        ANNUAL;
    }


    private var purchaseListener: PurchasesUpdatedListener? = null
    private lateinit var billingClient: BillingClient
    /**
     * Becomes true only when setup reports OK and false on disconnect; while true, connect()
     * reuses the existing client.
     */
    private var connected = false

    private val promoSkus: MutableList<String> = ArrayList()
    private val highResSkus: MutableList<String> = ArrayList()
    private val discountSkus: MutableList<String> = ArrayList()

    /**
     * Takes the non-blank config names plus one fixed SKU. It runs only while the list is empty,
     * so a config change after the first call is not picked up.
     */
    private fun loadPromoSkus() {
        if (promoSkus.isEmpty()) {
            configService.subscriptions?.let {
                promoSkus.addAll(it.map { it.name ?: "" }.filter { it.isNotBlank() })
            }
            promoSkus.add("prisma.discount.year")
        }
    }

    private fun loadDiscountSkus() {
        if (discountSkus.isEmpty()) {
            discountSkus.add("prisma.discount.year")
        }
    }


    private fun loadHighResSkus() {
        if (highResSkus.isEmpty()) {
            configService.subscriptions?.let {
                // Only entries flagged isActual count; if none have a non-blank name, control
                // falls through to the bundled SKUs.
                it.filter { it.isActual == true }.map { it.name ?: "" }.filter { it.isNotBlank() }.let {
                    if (it.isNotEmpty()) {
                        highResSkus.addAll(it)
                        // Returns from the whole function, so the fallback entries are added only
                        // when the config gave nothing usable.
                        return
                    }
                }
            }
            // Fall back to the bundled SKUs when the config has no usable ones
            highResSkus.add(context.getString(R.string.highres_month_sub))
            highResSkus.add(context.getString(R.string.highres_year_sub))
        }
    }

    /**
     * After a failed setup, connected stays false, so the next call builds a new client and a new
     * resultSubject.
     */
    fun connect(): Observable<Int> {
        if (!connected) {
            resultSubject = PublishSubject.create()
            purchaseListener = PurchasesUpdatedListener { responseCode, purchases ->
                resultSubject!!.onNext(Pair(responseCode, purchases))
            }
            val connectedSubject = PublishSubject.create<Int>()
            billingClient = BillingClient.newBuilder(context)
                    .setListener(purchaseListener)
                    .build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResponseCode: Int) {
                    if (billingResponseCode == BillingClient.BillingResponse.OK) {
                        connected = true
                    }
                    connectedSubject.onNext(billingResponseCode)
                }

                override fun onBillingServiceDisconnected() {
                    connected = false
                    // A disconnect ends this subject with an error instead of emitting a code.
                    connectedSubject.onError(Throwable())
                }
            })
            return connectedSubject
        }

        // Already connected, so OK is emitted right away without touching the client.
        return Observable.just(BillingClient.BillingResponse.OK)
    }

    fun observeConnectionResults(): Observable<Pair<Int, List<Purchase>>>? = resultSubject

    fun purchase(activity: Activity, sku: SkuDetails): Observable<Pair<Int, List<Purchase>>>
            = connectAndRun({ result ->
        BillingFlowParams.newBuilder().setSku(sku.sku).setType(BillingClient.SkuType.SUBS).let {
            // Subscribes before the flow is launched because a PublishSubject does not replay.
            // take(1) passes on only the next listener result.
            observeConnectionResults()!!.take(1).subscribe({ result.onNext(it) })
            billingClient.launchBillingFlow(activity, it.build())
        }
    })

    // Hands a fresh subject to the callback once the billing client is connected
    private fun <T> connectAndRun(callback: Callback<PublishSubject<T>>): Observable<T> {
        val publishSubject = PublishSubject.create<T>()
        // The callback runs on every emission from connect(), including non-OK setup codes.
        // Connection errors go to the empty handler, so the returned subject then emits nothing.
        connect().subscribe({
            callback.accept(publishSubject)
        }, {})
        return publishSubject
    }

    fun observePromoSkus(): Observable<List<SkuDetails>> {
        loadPromoSkus()
        return querySkuDetails(promoSkus)
    }

    fun observeDiscountSkus(): Observable<List<SkuDetails>> {
        loadDiscountSkus()
        return querySkuDetails(discountSkus)
    }

    fun observeHighResSkus(): Observable<List<SkuDetails>> {
        loadHighResSkus()
        return querySkuDetails(highResSkus)
    }

    private fun querySkuDetails(skus: List<String>): Observable<List<SkuDetails>>
            = connectAndRun<List<SkuDetails>>({ result ->
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(skus)
        billingClient.querySkuDetailsAsync(params.build(), SkuDetailsResponseListener { responseCode, skuDetailsList ->
            if (responseCode == BillingClient.BillingResponse.OK) {
                result.onNext(skuDetailsList)
            } else {
                // The error message is just the response code as text, for example "3" for code 3.
                result.onError(Throwable("" + responseCode))
            }
        })
    })

    /**
     * Needs billingClient to be built, which is why it is called only through connectAndRun().
     */
    private fun queryActivePurchases(): Purchase.PurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

    /**
     * For example, "prisma.discount.year" matches and any SKU without that prefix does not.
     */
    private fun isPrismaPurchase(purchase: Purchase) = purchase.sku.startsWith("prisma.")

    /**
     * A null list gives an empty list instead of null.
     */
    fun filterPrismaPurchases(purchases: List<Purchase>?): List<Purchase>
            = purchases?.filter { isPrismaPurchase(it) } ?: ArrayList()

    fun observeActivePurchases(): Observable<Purchase.PurchasesResult>
            = connectAndRun<Purchase.PurchasesResult>({ result -> result.onNext(queryActivePurchases()) })

    companion object {
        // Maps ISO-8601 periods. Any other value, such as "P3M", falls back to MONTHLY.
        fun fromPeriod(period: String): SubscriptionPeriod = when (period) {
            "P1M" -> SubscriptionPeriod.MONTHLY
            "P1Y" -> SubscriptionPeriod.ANNUAL
            else -> SubscriptionPeriod.MONTHLY
        }
    }
}
