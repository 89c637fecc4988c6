/*
 * Shows the onboarding subscription offer, fills its month and year buttons with store prices, and
 * starts a purchase when one is tapped. Injection and view binding happen in onCreateView, and the
 * SKU stream is subscribed in onActivityCreated, so the injected services exist before they are
 * used. When SKU details arrive, updatePrices writes the price text and only then attaches the
 * purchase click listeners. Each purchase result is delivered on the main thread and mapped to the
 * success or cancel callback.
 */
package com.seltatia.onboarding.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import com.seltatia.rx.RxLifecycleAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.widget.TextViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.android.billingclient.api.SkuDetails
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics.AppSettings
import com.seltatia.analytics2.PurchaseEvents
import com.seltatia.callbacks.Action
import com.seltatia.rx.NoOpObserver
import com.seltatia.ui.statusbar.StatusBarUtils
import com.seltatia.subscription.DaggerSubscriptionComponent
import com.seltatia.subscription.billing.BillingManager
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.util.NumberFormatter
import javax.inject.Inject

class OnboardingPurchaseFragment : RxLifecycleAdapter() {
    /**
     * Set only through the companion's create; invoked when a purchase reports SUCCESS.
     */
    private var successCallback: Action? = null
    private var cancelCallback: Action? = null

    /**
     * Created in onCreate, so it exists before onViewCreated posts the delayed status bar
     * animation.
     */
    lateinit var handler: Handler

    @Inject
    lateinit var subscriptionService: PurchaseManager
    @Inject
    lateinit var billingService: BillingManager

    @Inject
    lateinit internal var tracker: AppSettings

    @BindView(R.id.next_step)
    lateinit internal var btnPurchase: Button
    @BindView(R.id.purchase_all_for_month)
    lateinit internal var btnPurchaseMonth: Button
    @BindView(R.id.purchase_all_for_year)
    lateinit internal var btnPurchaseYear: Button

    @BindView(R.id.price)
    lateinit internal var autoRenewalPrice: TextView
    @BindView(R.id.subscription_policy)
    lateinit internal var subscriptionPolicy: TextView
    @BindView(R.id.subscription_terms)
    lateinit internal var subscriptionsTerms: TextView

    private var unbinder: Unbinder? = null
    /**
     * Resolved once in onCreate and used as the fallback start and the end colour of the status
     * bar animation.
     */
    private var black4Color: Int = 0
    private var black4B3Color: Int = 0
    private var activeColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        black4Color = ContextCompat.getColor(activity!!, R.color.black_4)
        black4B3Color = ContextCompat.getColor(activity!!, R.color.black_4_B3)
        handler = Handler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.onboarding_purchase_fragment, container, false)
        // Binding must come before the listeners below, because they use the bound TextViews; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)

        // Fills the @Inject fields; onActivityCreated and the click handlers rely on them already
        // being set.
        DaggerSubscriptionComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(context!!))
                .build()
                .inject(this)

        TextViewCompat.setAutoSizeTextTypeWithDefaults(btnPurchase, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

        subscriptionPolicy.setOnClickListener {
            PurchaseEvents.logPolicyTap()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_uri))))
        }
        subscriptionsTerms.setOnClickListener {
            PurchaseEvents.logTermsTap()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_uri))))
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a tall status bar is animated; a current colour of 0 is replaced by black4B3Color
        // as the start, and the fade to black4Color starts 600 ms later.
        if (StatusBarUtils.isStatusBarTall(activity)) {
            activeColor = StatusBarUtils.getStatusBarColor(activity)
            val from = if (activeColor == 0) black4B3Color else activeColor
            handler.postDelayed( {
                StatusBarUtils.animateStatusBarColor(activity, from, black4Color, 0, null)
            }, 600)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder!!.unbind()
    }

    /**
     * Formats both prices, writes the button and auto-renewal texts, then wires the three buttons
     * to purchases of these SKUs.
     */
    private fun updatePrices(month: SkuDetails, year: SkuDetails) {
        var monthText = month.price
        var yearText = year.price

        // Drop a zero fractional part such as ",00" or ".00" from the displayed price
        val priceWithoutSymbolsMonthly = monthText.replace("[^0-9,.]".toRegex(), "")
        // The character three places from the end of the digits-only price is taken as the decimal
        // separator; e.g. "$9.00" strips to "9.00", the separator is '.', and ".00" is removed to
        // give "$9". "1.299,00 €" becomes "1.299 €", while "$4.99" has no "x00" and stays
        // unchanged.
        if (priceWithoutSymbolsMonthly.length >= 3) {
            val separatorIndexMonthly = priceWithoutSymbolsMonthly[priceWithoutSymbolsMonthly.length - 3]
            if (separatorIndexMonthly == ',' || separatorIndexMonthly == '.') {
                monthText = monthText.replace(separatorIndexMonthly.toString() + "00", "")
            }
        }

        // Same trimming as above, applied to the yearly price.
        val priceWithoutSymbolsYearly = yearText.replace("[^0-9,.]".toRegex(), "")
        if (priceWithoutSymbolsYearly.length >= 3) {
            val separatorIndexYear = priceWithoutSymbolsYearly[priceWithoutSymbolsYearly.length - 3]
            if (separatorIndexYear == ',' || separatorIndexYear == '.') {
                yearText = yearText.replace(separatorIndexYear.toString() + "00", "")
            }
        }

        // The texts are changed only when both prices are non-empty after trimming; otherwise the
        // layout's existing texts remain.
        if (!NumberFormatter.isNullOrEmpty(monthText) && !NumberFormatter.isNullOrEmpty(yearText)) {
            btnPurchaseMonth.text = String.format("%s %s", monthText, resources.getString(R.string.purchase_all_per_moth))
            btnPurchaseYear.text = String.format("%s %s", yearText, resources.getString(R.string.purchase_all_per_year_sale))
            autoRenewalPrice.text = String.format("%s %s %s", resources.getString(R.string.purchase_part1_auto_renewal), yearText, resources.getString(R.string.purchase_all_per_year))
        }

        // Listeners are attached only after SKU details have arrived, so a tap before then starts
        // no purchase.
        btnPurchaseMonth.setOnClickListener {
            PurchaseEvents.logMonthlyTap()
            startPurchase(month, BillingManager.fromPeriod(month.subscriptionPeriod), false)
        }
        // The main button buys the yearly SKU with isTrialPurchase set to true; the year button
        // below buys the same SKU without the trial flag.
        btnPurchase.setOnClickListener {
            PurchaseEvents.logTrialTap()
            startPurchase(year, BillingManager.fromPeriod(year.subscriptionPeriod), true)
        }
        btnPurchaseYear.setOnClickListener {
            PurchaseEvents.logAnnualTap()
            startPurchase(year, BillingManager.fromPeriod(year.subscriptionPeriod), false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loaded off the main thread and delivered on it, with the subscription bound to this
        // fragment's lifecycle.
        billingService.observeHighResSkus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : NoOpObserver<List<SkuDetails>>() {
                    override fun onNext(skuDetails: List<SkuDetails>) {
                        // Assumes at least two entries, with the monthly SKU first and the yearly
                        // SKU second; a shorter list throws here.
                        updatePrices(skuDetails[0], skuDetails[1])
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e)
                    }
                })
    }

    /**
     * Passes dialog cancellation on to cancelCallback when one is set.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        if (cancelCallback != null) {
            cancelCallback!!.invoke()
        }
    }

    /**
     * Unlike the SKU stream, this subscription is not bound to the lifecycle, so the result can
     * arrive after the view is gone.
     */
    private fun startPurchase(skuDetails: SkuDetails, period: BillingManager.SubscriptionPeriod, isTrialPurchase: Boolean) {
        subscriptionService.launchPurchaseFlow(activity!!, skuDetails, period, isTrialPurchase)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : NoOpObserver<PurchaseManager.PurchaseStatus>() {
                    override fun onNext(payStatus: PurchaseManager.PurchaseStatus) {
                        // Statuses other than SUCCESS and USER_CANCELED are ignored.
                        when(payStatus) {
                            PurchaseManager.PurchaseStatus.SUCCESS -> successCallback!!.invoke()
                            PurchaseManager.PurchaseStatus.USER_CANCELED -> cancelCallback?.invoke()
                            else -> {}
                        }
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e)
                    }
                })
    }

    companion object Factory2 {
        private fun createFragment(callback: Action) : OnboardingPurchaseFragment {
            val fragment = OnboardingPurchaseFragment()
            fragment.successCallback = callback
            return fragment
        }

        /**
         * The given callback becomes successCallback.
         */
        fun create(callback: Action): OnboardingPurchaseFragment {
            return createFragment(callback)
        }
    }
}
