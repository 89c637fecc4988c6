/*
 * Shows a full-screen promo dialog that loads discount sku details and displays the regular price,
 * the introductory price and the saving percentage. It starts a purchase when the subscribe button
 * is tapped. onActivityCreated injects dependencies, logs the show event, locks the activity to
 * portrait, stretches the content to the viewport and then subscribes to the discount skus. When
 * they arrive, the content is revealed and the click handler is wired. A successful purchase
 * invokes the optional callback passed to show, logs a success event and dismisses the dialog;
 * cancel and dismiss release the orientation lock.
 */
package com.seltatia.subscription.ui

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.app.FragmentManager
import com.seltatia.rx.RxLifecycleAdapter
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.seltatia.R
import com.seltatia.analytics2.PromoCloseEvent
import com.seltatia.analytics2.PromoPurchaseEvent
import com.seltatia.analytics2.PromoPurchaseSuccessEvent
import com.seltatia.analytics2.PromoViewShowEvent
import com.seltatia.rx.NoOpObserver
import com.seltatia.subscription.DaggerSubscriptionComponent
import com.seltatia.subscription.PromoCampaign
import com.seltatia.subscription.PromoManager
import com.seltatia.subscription.billing.BillingManager
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.ui.utils.findSkuById
import com.seltatia.ui.utils.gone
import com.seltatia.ui.utils.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class BlackFridayDialogFragment : RxLifecycleAdapter() {

    // app subscription interactor
    @Inject
    lateinit var subscriptionService: PurchaseManager

    // provides sku details
    @Inject
    lateinit var billingService: BillingManager

    // helper to handle campaigns
    @Inject
    lateinit var blackFridayInteractor: PromoManager

    /**
     * Each read goes through the injected PromoManager, so it can only be used after injection in
     * onActivityCreated.
     */
    private val cache: PromoCampaign
        get() = blackFridayInteractor.campaign

    /**
     * Set only by show. It is invoked only on a SUCCESS status and stays null when show receives
     * null.
     */
    private var purchaseResultSubject: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.purchase_xmas, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // -1 for both width and height makes the dialog window fill the screen instead of wrapping
        // its content.
        dialog?.window?.setLayout(-1, -1)

        DaggerSubscriptionComponent.builder()
                .appComponent(com.seltatia.PrismaApplication.getAppComponent(requireContext()))
                .build()
                .inject(this@BlackFridayDialogFragment)

        PromoViewShowEvent(cache).logWithMetadata()

        // Locked to portrait while the dialog is shown; onCancel and onDismiss set it back to
        // unspecified.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Calls onCancel explicitly before dismiss so the close event takes the cancel path;
        // dismiss then triggers onDismiss as well, so the orientation reset runs twice.
        view!!.findViewById<ImageView>(R.id.vClose).setOnClickListener {
            PromoCloseEvent(cache).logWithMetadata()
            onCancel(dialog)
            dismiss()
        }

        // Set up scrollable style to look nice at all resolutions
        val xmasScroll =  view!!.findViewById<NestedScrollView>(R.id.vXmasScroll)
        // If the scroll view has no final size yet, the height comparison is postponed until its
        // first layout pass; otherwise it runs at once.
        if (!xmasScroll.isLaidOut || xmasScroll.isLayoutRequested) {
            xmasScroll.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Raises the container's minimum height to the scroll viewport's height when
                    // the content is shorter. For example, 900 px of content in a 1200 px viewport
                    // gets a 1200 px minimum.
                    if (view!!.findViewById<XmasLinearLayout>(R.id.vXmasContainer).height < view!!.findViewById<NestedScrollView>(R.id.vXmasScroll).height) {
                        view!!.findViewById<XmasLinearLayout>(R.id.vXmasContainer).minimumHeight = view!!.findViewById<NestedScrollView>(R.id.vXmasScroll).height
                    }
                    // The listener removes itself after the first layout change, so the adjustment
                    // happens only once.
                    v.removeOnLayoutChangeListener(this)
                }
            })
        } else {
            if (view!!.findViewById<XmasLinearLayout>(R.id.vXmasContainer).height < view!!.findViewById<NestedScrollView>(R.id.vXmasScroll).height) {
                view!!.findViewById<XmasLinearLayout>(R.id.vXmasContainer).minimumHeight = view!!.findViewById<NestedScrollView>(R.id.vXmasScroll).height
            }
        }

        // Content stays hidden behind the progress bar until this subscription delivers sku
        // details.
        subscribeForDiscountSkuDetails()
    }

    private fun subscribeForDiscountSkuDetails() {
        billingService.observeDiscountSkus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : NoOpObserver<List<SkuDetails>>() {
                    // Each emitted list is reduced by findSkuById and the result is rendered by
                    // showSkuDetails. A later emission rebinds the click handler and texts.
                    public override fun onNext(skuDetails: List<SkuDetails>) = showSkuDetails(skuDetails.findSkuById())
                    override fun onError(e: Throwable) = Timber.e(e)
                })
    }

    override fun onCancel(di: DialogInterface?) {
        super.onCancel(di)
        // Hands orientation control back to the activity once the user cancels the dialog.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onDismiss(di: DialogInterface?) {
        super.onDismiss(di)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * The period is passed to PurchaseManager; the false flag sets the isOnboarding argument to
     * false.
     */
    private fun startPurchaseFlow(sku: SkuDetails, period: BillingManager.SubscriptionPeriod) {
        subscriptionService.launchPurchaseFlow(requireActivity(), sku, period, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NoOpObserver<PurchaseManager.PurchaseStatus>() {
                    public override fun onNext(payStatus: PurchaseManager.PurchaseStatus) {
                        when (payStatus) {
                            PurchaseManager.PurchaseStatus.SUCCESS -> {
                                // Notifies the caller of show before the dialog is dismissed.
                                purchaseResultSubject?.invoke()

                                PromoPurchaseSuccessEvent(cache).logWithMetadata()

                                dialog?.dismiss()
                            }

                            // The dialog stays open on cancel or error, so the user can tap
                            // subscribe again.
                            PurchaseManager.PurchaseStatus.USER_CANCELED,
                            PurchaseManager.PurchaseStatus.ERROR -> Unit
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                    }
                })
    }

    /**
     * Runs on the main thread because of observeOn in subscribeForDiscountSkuDetails, and it
     * touches views through view!!.
     */
    private fun showSkuDetails(skuDetails: SkuDetails) {
        // show that everything is ready/loaded
        view!!.findViewById<MaterialProgressBar>(R.id.vProgress).gone()
        view!!.findViewById<LinearLayout>(R.id.vContentContainer).show()

        // Subscribe for click to start purchasing
        view!!.findViewById<TextView>(R.id.vSubscribe).setOnClickListener {
            PromoPurchaseEvent(cache).logWithMetadata()
            // The period is derived from the sku's own subscriptionPeriod string through
            // BillingManager.fromPeriod.
            startPurchaseFlow(skuDetails, BillingManager.fromPeriod(skuDetails.subscriptionPeriod))
        }

        val priceOrigin = view!!.findViewById<TextView>(R.id.vOriginalPrice)
        priceOrigin.text = getString(R.string.purchase_xmas_origin, skuDetails.price)

        val tvSpecialOffer = view!!.findViewById<TextView>(R.id.vSpecialOffer)
        tvSpecialOffer.text = getString(R.string.purchase_xmas_for_the_first_year, skuDetails.introductoryPrice)

        val originPriceLong = skuDetails.priceAmountMicros
        // The introductory price in micros is widened to Long so the subtraction below uses the
        // same type as priceAmountMicros.
        val priceDiscountLong = skuDetails.introductoryPriceAmountMicros.toLong()

        // The discount is the share of the regular price that is saved, rounded to the nearest
        // integer. For example, 60,000,000 regular and 30,000,000 introductory micros give
        // 30,000,000 / 60,000,000 * 100 = 50, shown as "50%".
        val percent = ((originPriceLong - priceDiscountLong).toFloat() / skuDetails.priceAmountMicros * 100).roundToInt()
        val save = view!!.findViewById<TextView>(R.id.tvOffer)
        save.text = getString(R.string.purchase_xmas_save_s, percent.toString() + "%")
    }

    companion object {

        /**
         * Builds a new instance for each call and attaches the callback only when it is non-null.
         */
        fun show(fragmentManager: FragmentManager, subresultSubject: (() -> Unit)?) {
            val fragment = BlackFridayDialogFragment()
            subresultSubject?.let {
                fragment.purchaseResultSubject = subresultSubject
            }
            // Applies PurchaseDialogStyle as the dialog theme before the fragment is shown.
            fragment.setStyle(0, R.style.PurchaseDialogStyle)
            fragment.show(fragmentManager, "SubscriptionBlackFridayDialogFragment")
        }
    }

}
