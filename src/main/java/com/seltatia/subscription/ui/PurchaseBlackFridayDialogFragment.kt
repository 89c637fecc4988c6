/*
 * Shows a promotional subscription offer as a dialog, with title art, accent colour and offer
 * wording chosen by the current PromoCampaign (Cyber Monday or the Black Friday default). The
 * companion's show3 is the entry point: a static isShowing flag blocks a second copy, and
 * newInstance stores the success and cancel callbacks. onCreateView binds the views, injects the
 * managers and logs the view event. onActivityCreated then waits for discount SKU details, and
 * bindPrices fills in the prices and wires the subscribe button to startPurchase. The purchase
 * result decides which callback runs, and cancel, dismiss and any purchase result all clear
 * isShowing.
 */
package com.seltatia.subscription.ui

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import com.seltatia.rx.RxLifecycleAdapter
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.android.billingclient.api.SkuDetails
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics2.PromoCloseEvent
import com.seltatia.analytics2.PromoPurchaseEvent
import com.seltatia.analytics2.PromoPurchaseSuccessEvent
import com.seltatia.analytics2.PromoViewShowEvent
import com.seltatia.callbacks.Action
import com.seltatia.rx.NoOpObserver
import com.seltatia.analytics.AppSettings
import com.seltatia.subscription.DaggerSubscriptionComponent
import com.seltatia.subscription.PromoCampaign
import com.seltatia.subscription.PromoManager
import com.seltatia.subscription.billing.BillingManager
import com.seltatia.subscription.billing.BillingManager.SubscriptionPeriod
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.subscription.billing.PurchaseManager.PurchaseStatus
import com.seltatia.ui.utils.findSkuById
import javax.inject.Inject
import kotlin.math.roundToInt

class PurchaseBlackFridayDialogFragment : RxLifecycleAdapter() {

    @BindView(R.id.vSpecialOffer) lateinit var vSpecialOffer: TextView
    @BindView(R.id.vContentContainer) lateinit var vContentContainer: View
    @BindView(R.id.vSubscribe) lateinit var vSubscribe: View
    @BindView(R.id.vProgress) lateinit var vProgress: View
    @BindView(R.id.vClose) lateinit var vClose: View
    @BindView(R.id.vOriginalPrice) lateinit var vOriginalPrice: TextView
    @BindView(R.id.tvOffer) lateinit var tvOffer: TextView
    @BindView(R.id.ivTitle) lateinit var ivTitle: ImageView

    @Inject lateinit var billingService: BillingManager
    @Inject lateinit var subscriptionService: PurchaseManager

    @Inject lateinit var analytics: AppSettings

    @Inject lateinit var blackFridayInteractor: PromoManager

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only valid between
     * those two calls.
     */
    private var unbinder: Unbinder? = null

    /**
     * Held in plain fields instead of the arguments Bundle; newInstance sets both before the
     * dialog is shown.
     */
    private var onSuccess: Action? = null
    private var onCancel: Action? = null


    /**
     * Read again on every use instead of cached, so it needs injection (done in onCreateView)
     * before its first call.
     */
    private fun resolvePromotion(): PromoCampaign = blackFridayInteractor.campaign

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    private fun displayDialog(fm: FragmentManager) {
        show(fm, fragmentTag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.purchase_black_friday, container, false)
        unbinder = ButterKnife.bind(this, view)

        // Injection must come before the next line, because resolvePromotion reads the injected
        // blackFridayInteractor.
        DaggerSubscriptionComponent.builder().appComponent(PrismaApplication.getAppComponent(context!!)).build().inject(this)

        PromoViewShowEvent(sale = resolvePromotion()).logWithMetadata()

        // Locks the activity to portrait while the dialog is up; onCancel and onDismiss set it
        // back to unspecified.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        vClose.setOnClickListener {
            PromoCloseEvent(resolvePromotion()).logWithMetadata()
            // Calls the fragment's own onCancel override, which clears isShowing, restores
            // orientation and runs the cancel callback before the dismiss.
            onCancel(dialog)
            dismiss()
        }

        ivTitle.setImageResource(if (PromoCampaign.CYBER_MONDAY == resolvePromotion()) R.drawable.cyber_monday else R.drawable.black_friday)

        return view
    }

    private fun bindPrices(subscription: SkuDetails) {
        // The progress view stays visible until the first SKU arrives; from then on the filled
        // content replaces it.
        vProgress.visibility = View.GONE
        vContentContainer.visibility = View.VISIBLE

        vOriginalPrice.text = getString(R.string.purchase_special_offer_s_for_year, subscription.price)

        val id = if (PromoCampaign.CYBER_MONDAY == resolvePromotion())
            R.string.purchase_cyber_monday_offer
        else
            R.string.purchase_black_friday_offer

        val specialTitle = getString(id)
        // The campaign title comes first, then a space and the first-year introductory price text,
        // so the span below colours only the title.
        val message = SpannableString("$specialTitle ${getString(R.string.purchase_black_friday_for_the_first_year, subscription.introductoryPrice)}")

        val color = ContextCompat.getColor(requireContext(), if (PromoCampaign.CYBER_MONDAY == resolvePromotion()) R.color.green else R.color.red_4)

        message.setSpan(
            ForegroundColorSpan(color),
            0,
            specialTitle.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        vSpecialOffer.text = message

        val price = subscription.introductoryPriceAmountMicros
        try {
            // With a regular price of 40,000,000 micros and an introductory price of 20,000,000,
            // the next line gives (40,000,000 - 20,000,000) / 40,000,000 * 100 = 50, shown as
            // "50%"; if parsing fails, the savings label is hidden instead.
            val priceValue = price.toLong()
            // share of the regular price saved by the introductory price, in percent
            val savePercent = ((subscription.priceAmountMicros - priceValue) / subscription.priceAmountMicros.toFloat() * 100).roundToInt()
            tvOffer.text = getString(R.string.purchase_black_friday_save_s, "$savePercent%")
        } catch (e: NumberFormatException) {
            tvOffer.visibility = View.GONE
        }

        vSubscribe.setOnClickListener {
            PromoPurchaseEvent(resolvePromotion()).logWithMetadata()
            // The billing period comes from the SKU itself through BillingManager.fromPeriod, so
            // the same button serves any period the chosen SKU has.
            startPurchase(subscription, BillingManager.fromPeriod(subscription.subscriptionPeriod))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog.window!!
        window.attributes.windowAnimations = R.style.PurchaseDialogAnimation
        // The SKU list loads on the io scheduler and is handled on the main thread; every emission
        // binds prices again and replaces the subscribe click listener.
        billingService.observeDiscountSkus()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle<List<SkuDetails>>())
            .subscribe(object : NoOpObserver<List<SkuDetails>>() {
                override fun onNext(s: List<SkuDetails>) {
                    // bindPrices receives whatever findSkuById returns for the emitted list.
                    s.apply { findSkuById().let { bindPrices(it) } }
                }

                override fun onError(e: Throwable) {
                    timber.log.Timber.e(e)
                }
            })
    }


    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // The flag is cleared here as well as in onDismiss so that show3 can open the dialog again
        // afterwards.
        isShowing = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        onCancel?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        isShowing = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    private fun startPurchase(year: SkuDetails, subscriptionPeriod: SubscriptionPeriod) {
        subscriptionService.launchPurchaseFlow(requireActivity(), year, subscriptionPeriod, false)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : NoOpObserver<PurchaseStatus>() {
                override fun onNext(payStatus: PurchaseStatus) {
                    handlePayStatus(payStatus)
                }

                // Any status clears isShowing. SUCCESS runs the success callback, logs the event
                // and dismisses the dialog. USER_CANCELED only runs the cancel callback and leaves
                // the dialog open, and other statuses change nothing else.
                fun handlePayStatus(payStatus: PurchaseStatus) {
                    isShowing = false
                    when (payStatus) {
                        PurchaseStatus.SUCCESS -> {
                            // onSuccess is set by newInstance, which show3 always uses to build
                            // the fragment.
                            onSuccess!!()
                            PromoPurchaseSuccessEvent(resolvePromotion()).logWithMetadata()
                            dialog?.dismiss()
                        }
                        PurchaseStatus.USER_CANCELED -> {
                            onCancel?.invoke()
                        }
                        else -> {
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    timber.log.Timber.e(e)
                }
            })
    }

    companion object {
        /**
         * Tag used with the FragmentManager when showing the dialog.
         */
        private val fragmentTag = "purchase"

        /**
         * Shared by every instance, so at most one dialog is opened through show3 until one of the
         * reset points clears it.
         */
        private var isShowing = false

        /**
         * Returns without doing anything while a dialog is already marked as showing; otherwise it
         * sets the flag before creating and showing the fragment.
         */
        fun show3(success: Action, cancel: Action, fm: FragmentManager) {
            if (isShowing) {
                return
            }
            isShowing = true
            val fragment = newInstance(success, cancel)
            fragment.displayDialog(fm)
        }

        private fun newInstance(onSuccess: Action, onCancel: Action): PurchaseBlackFridayDialogFragment {
            val f = PurchaseBlackFridayDialogFragment()
            f.onSuccess = onSuccess
            f.onCancel = onCancel
            f.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PurchaseDialogStyle)
            return f
        }
    }
}
