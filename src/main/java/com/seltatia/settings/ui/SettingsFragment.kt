/*
 * Builds the settings screen: photo and staging switches backed by AppSettings, server push
 * settings, the subscription or purchase-offer section, offline style downloads, and the about,
 * feedback, share and rate actions. onCreate injects the dependencies, so every injected field is
 * usable only from onCreateView onward, where views are bound, filled and the style-state,
 * push-settings and style-download work is started. Background calls run on the io scheduler and
 * deliver on the main thread before any view is touched, and most streams are composed with
 * bindToLifecycle. onResume re-reads the active purchases each time and then shows either the
 * owned subscription's title or an offer to subscribe.
 */
package com.seltatia.settings.ui

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.jakewharton.rxrelay2.BehaviorRelay
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics.AppSettings
import com.seltatia.analytics.ConfigSync
import com.seltatia.analytics2.SettingsEvents
import com.seltatia.api.push.PushSettingsResponse
import com.seltatia.consent.LegalActivity
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.notifications.local.LocalNotificationScheduler
import com.seltatia.rx.RxLifecycleService
import com.seltatia.rx.NoOpObserver
import com.seltatia.services.styles.StylesLoadAndroidService
import com.seltatia.settings.DaggerSettingsComponent
import com.seltatia.settings.reactive.SettingsObservables
import com.seltatia.styles.imageloader.DeviceCompatibility
import com.seltatia.styles.imageloader.StyleLoadState
import com.seltatia.subscription.billing.BillingManager
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.util.NumberFormatter
import com.seltatia.util.SingletonHolder
import com.seltatia.widgets.browser.BrowserLauncher

import java.util.Calendar

import javax.inject.Inject

/**
 * Extends RxLifecycleService for the bindToLifecycle transformer that most of the streams below
 * compose in.
 */
class SettingsFragment : RxLifecycleService() {
    /**
     * Filled by inject in onCreate; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var settingsService: SettingsObservables
    @Inject lateinit var configService: AppSettings
    @Inject lateinit var localNotificationService: LocalNotificationScheduler
    @Inject lateinit var configLoaderService: ConfigSync
    @Inject lateinit var deviceInformationProvider: DeviceInfo
    @Inject lateinit var subscriptionService: PurchaseManager
    @Inject lateinit var billingService: BillingManager

    /**
     * A BehaviorRelay replays its latest StyleLoadState to each new subscriber, so the download
     * section shows the current state as soon as onCreateView subscribes.
     */
    @Inject lateinit var offlineStylesStateChannel: BehaviorRelay<StyleLoadState>
    /**
     * Decides whether the download button or the progress layout may be shown at all; see
     * updateDownloadVisibility and showDownloadProgress.
     */
    @Inject lateinit var offlineSupportChecker: DeviceCompatibility

    /**
     * Bound by ButterKnife.bind in onCreateView; not valid before it.
     */
    @BindView(R.id.save_original_switch) lateinit var saveOriginalSwitch: SwitchCompat
    @BindView(R.id.save_processed_switch) lateinit var saveProcessedSwitch: SwitchCompat
    @BindView(R.id.online_processing_switch) lateinit var onlineProcessingSwitch: SwitchCompat
    @BindView(R.id.staging_switch) lateinit var stagingSwitch: SwitchCompat
    @BindView(R.id.staging_switch_layout) lateinit var stagingSwitchLayout: View

    @BindView(R.id.staging_host) lateinit var stagingHostTextView: TextView
    @BindView(R.id.about_version_text) lateinit var aboutVersionText: TextView
    @BindView(R.id.about_id_text) lateinit var aboutIdText: TextView
    @BindView(R.id.about_copyright_text) lateinit var aboutCopyrightText: TextView
    @BindView(R.id.notifications_settings_container) lateinit var notificationsContainer: LinearLayout
    @BindView(R.id.notifications_settings_error) lateinit var notificationsError: View

    @BindView(R.id.ads_manage) lateinit var adsManageText: TextView
    @BindView(R.id.ads_subscription) lateinit var adsSubscriptionText: TextView
    @BindView(R.id.ads_subscribe) lateinit var adsSubscribeText: TextView
    @BindView(R.id.ads_unlimited) lateinit var adsUnlimitedText: TextView
    @BindView(R.id.download_styles_button) lateinit var downloadStylesButton: TextView
    @BindView(R.id.download_style_progress_layout) lateinit var downloadStyleProgressLayout: View
    @BindView(R.id.download_style_progress_text) lateinit var downloadStyleProgressText: TextView
    @BindView(R.id.download_style_progressbar) lateinit var downloadStyleProgressbar: ProgressBar
    @BindView(R.id.progress_view) lateinit var progressView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs here, before onCreateView reads any injected field; activity!! throws if
        // the fragment is not attached.
        DaggerSettingsComponent.builder()
                .appModule(PrismaApplication.getAppComponent(activity!!))
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        val view = inflater.inflate(R.layout.settings_fragment, container, false)
        ButterKnife.bind(this, view)
        initSettingsViews()

        // ButterKnife has already attached onToggle, so this fires it when the value differs from
        // the layout's initial state, which writes the flag back and starts a config sync through
        // setStagingEnabled.
        stagingSwitch.isChecked = configService.staging

        // Falls back to "1.0" when the package lookup fails, so the screen still renders.
        var version = "1.0"
        try {
            version = activity!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionName
        } catch (e: Exception) {
        }

        val aboutId = deviceInformationProvider.deviceUuid
        val calendar = Calendar.getInstance()
        var currentYear = calendar.get(Calendar.YEAR)
        if (currentYear <= 2016) {
            currentYear = 2016
        }
        aboutVersionText.text = getString(R.string.settings_about_version_text, version)
        aboutIdText.text = getString(R.string.settings_about_id_text, aboutId)
        aboutCopyrightText.text = getString(R.string.settings_about_copyright_text, currentYear.toString())

        // The button restarts the download service; resumeStylesDownload also switches to the
        // progress view at once.
        downloadStylesButton.setOnClickListener { resumeStylesDownload() }
        // Delivered on the main thread because updateStylesState changes views; bindToLifecycle
        // ends the stream with the fragment.
        offlineStylesStateChannel
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<StyleLoadState>())
                .subscribe(object : NoOpObserver<StyleLoadState>() {
                    override fun onNext(state: StyleLoadState) {
                        updateStylesState(state)
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e)
                    }
                })

        loadPushSettings()
        // The download service is started on every view creation, not only when the button is
        // tapped.
        StylesLoadAndroidService.start(activity)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ads section reflects purchases made while another screen
        // was in front.
        loadSubscriptionSku()
    }

    /**
     * Resolves the title of the first owned subscription, or "" when there is none, and hands it
     * to updateSubscriptionInfo on the main thread.
     */
    private fun loadSubscriptionSku(){
        billingService.observeActivePurchases()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(Function<Purchase.PurchasesResult, Observable<String>> { result ->
                    val purchases = billingService.filterPrismaPurchases(result.purchasesList)
                    // Only the first filtered purchase's sku is used; the empty string tells the
                    // next step that nothing is owned.
                    if (!purchases.isEmpty()) Observable.just(purchases[0].sku) else Observable.just("")
                })
                .flatMap(Function<String, Observable<String>> { sku ->
                    if (!NumberFormatter.isNullOrEmpty(sku))
                        // Searches the high-res sku details for the owned sku and emits its title;
                        // when no detail matches, nothing is emitted and updateSubscriptionInfo is
                        // not called.
                        billingService.observeHighResSkus()
                                .flatMap(Function<List<SkuDetails>, Observable<SkuDetails>> { skuDetails -> Observable.fromIterable(skuDetails) })
                                .filter(Predicate<SkuDetails> { skuDetails -> skuDetails.sku == sku })
                                .flatMap(Function<SkuDetails, Observable<String>> { skuDetails -> Observable.just(skuDetails.title) })
                    else
                        Observable.just("")
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : NoOpObserver<String>() {
                    override fun onNext(sku: String) {
                        updateSubscriptionInfo(sku)
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e)
                    }
                })
    }

    /**
     * A non-empty title, such as an owned plan's name, shows the owned-subscription view; "" means
     * no purchase, so the offer is fetched through loadPurchases.
     */
    private fun updateSubscriptionInfo(sku: String) {
        if (!NumberFormatter.isNullOrEmpty(sku)) {
            showAdsMessage(sku)
        } else {
            loadPurchases()
        }
    }

    /**
     * Offer mode shows the subscribe and unlimited texts and hides the manage and subscription
     * texts, the inverse of showAdsMessage.
     */
    private fun showSubscriptionOffer(skuDetails: SkuDetails) {
        adsManageText.visibility = View.GONE
        adsSubscriptionText.visibility = View.GONE
        adsSubscribeText.visibility = View.VISIBLE
        adsUnlimitedText.visibility = View.VISIBLE
        // The listener captures skuDetails, so each tap starts a purchase of exactly this sku.
        adsSubscribeText.setOnClickListener {
            SettingsEvents.instance.logSubscriptionTap()
            val subscription = skuDetails.subscriptionPeriod
            // The sku's subscription period is mapped to a BillingManager.SubscriptionPeriod;
            // isPromo is false for this entry point.
            startPurchase(skuDetails, BillingManager.fromPeriod(subscription), false)
        }
    }

    /**
     * message is the owned subscription's title from loadSubscriptionSku.
     */
    private fun showAdsMessage(message: String) {
        adsManageText.visibility = View.VISIBLE
        adsSubscriptionText.visibility = View.VISIBLE
        adsSubscribeText.visibility = View.GONE
        adsUnlimitedText.visibility = View.GONE
        adsSubscriptionText.text = message
    }

    private fun loadPushSettings() {
        // Clears any earlier error and shows the spinner before the request, since this also runs
        // from the try-again button.
        notificationsError.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        settingsService.fetchSettings()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<PushSettingsResponse>())
                .doFinally(io.reactivex.functions.Action {
                    progressView.visibility = View.GONE
                })
                .subscribe(object : NoOpObserver<PushSettingsResponse>() {
                    override fun onNext(result: PushSettingsResponse) {
                        for (pushSetting in result.settings) {
                            // Only the setting with id "newstyle" gets a row; every other setting
                            // in the response is skipped.
                            if (pushSetting.settingId == "newstyle") {
                                val infoSetting = SettingsItem(activity)
                                infoSetting.setTitle(pushSetting.title)
                                infoSetting.setValue(pushSetting.enabled)
                                infoSetting.setOnValueChangedListener(object : SettingsItem.OnValueChangedListener {
                                    // Each toggle saves the value to the server and sets local
                                    // notifications at once, without waiting for the save result.
                                    override fun onValueChanged(value: Boolean) {
                                        saveSetting(pushSetting.settingId, value)
                                        localNotificationService.setLocalPushesEnabled(value)
                                    }
                                })
                                notificationsContainer.addView(infoSetting)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e, "error when loading push settings")
                        // The error view holds the try-again button, which calls loadPushSettings
                        // again.
                        notificationsError.visibility = View.VISIBLE
                    }
                })
    }

    /**
     * The save result goes to PushSettingObserver, which only logs errors, so the row keeps its
     * new value whatever the server answers.
     */
    private fun saveSetting(settingId: String, value: Boolean) {
        settingsService.saveSetting(settingId, value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<com.seltatia.util.SingletonHolder>())
                .subscribe(PushSettingObserver())
    }

    /**
     * Reached when no subscription is owned; the sku at index 1 of the high-res list is the one
     * offered.
     */
    private fun loadPurchases() {
        billingService.observeHighResSkus()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<SkuDetails>> { skus -> showSubscriptionOffer(skus[1]) },
                        Consumer<Throwable> { e -> timber.log.Timber.e(e) })
    }

    /**
     * Emitted PurchaseStatus values go to a plain NoOpObserver, so this screen does not react to
     * them itself.
     */
    private fun startPurchase(sku: SkuDetails, type: BillingManager.SubscriptionPeriod, isPromo: Boolean){
        subscriptionService.launchPurchaseFlow(activity!!, sku, type, isPromo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<PurchaseManager.PurchaseStatus>())
                .subscribe(NoOpObserver<PurchaseManager.PurchaseStatus>())
    }


    private fun updateStylesState(state: StyleLoadState) {
        // Logs the status and the completed and total counts of each state received.
        timber.log.Timber.d("status %s", state.status)
        timber.log.Timber.d("downloadedCount %s", state.completed)
        timber.log.Timber.d("totalCount %s", state.total)

        val text: String
        // COMPLETE shows the done text and disables the button; any other status shows the
        // download text with the counts and enables it.
        if (state.status == StyleLoadState.LoadStatus.COMPLETE) {
            text = String.format(resources.getString(R.string.download_offline_styles_done),
                    state.completed, state.total)
            downloadStylesButton.isEnabled = false
        } else {
            text = String.format(resources.getString(R.string.download_offline_styles),
                    state.completed, state.total)
            downloadStylesButton.isEnabled = true
        }

        downloadStylesButton.text = text

        // Only IN_PROGRESS shows the progress layout; every other status goes back to the button
        // through updateDownloadVisibility.
        if (state.status == StyleLoadState.LoadStatus.IN_PROGRESS) {
            showDownloadProgress()

            val downloadProgressText = String.format(resources.getString(R.string.download_offline_styles_progress),
                    state.completed, state.total)
            downloadStyleProgressText.text = downloadProgressText
            // Multiplying before dividing keeps integer precision: 3 of 8 gives 300 / 8 = 37,
            // whereas 3 / 8 * 100 would give 0.
            downloadStyleProgressbar.progress = 100 * state.completed / state.total
        } else {
            updateDownloadVisibility()
        }
    }

    /**
     * On unsupported devices the button and the progress layout are both hidden, whatever the
     * state.
     */
    private fun updateDownloadVisibility() {
        if (offlineSupportChecker.isSupported) {
            downloadStylesButton.visibility = View.VISIBLE
            downloadStyleProgressLayout.visibility = View.GONE
        } else {
            downloadStylesButton.visibility = View.GONE
            downloadStyleProgressLayout.visibility = View.GONE
        }
    }

    /**
     * Same support check as updateDownloadVisibility, but shows the progress layout instead of the
     * button.
     */
    private fun showDownloadProgress() {
        if (offlineSupportChecker.isSupported) {
            downloadStylesButton.visibility = View.GONE
            downloadStyleProgressLayout.visibility = View.VISIBLE
        } else {
            downloadStylesButton.visibility = View.GONE
            downloadStyleProgressLayout.visibility = View.GONE
        }
    }

    private fun resumeStylesDownload() {
        // Shows progress right away, before the service reports IN_PROGRESS through the relay.
        showDownloadProgress()
        StylesLoadAndroidService.start(activity)
    }

    /**
     * Opens the subscriptions page with customTab false, unlike the default used by openUrl's
     * other caller.
     */
    @OnClick(R.id.ads_manage)
    fun manageSubscription() {
        SettingsEvents.instance.logSubscriptionTap()
        val url = getString(R.string.subscriptions_url)
        openUrl(url, false)
    }

    /**
     * One handler serves all four switches; the three photo settings are written straight to
     * AppSettings, while staging also starts a sync.
     */
    @OnCheckedChanged(R.id.save_original_switch, R.id.save_processed_switch, R.id.online_processing_switch, R.id.staging_switch)
    fun onToggle(view: CompoundButton, isChecked: Boolean) {
        when (view.id) {
            R.id.save_original_switch -> configService.saveOriginalPhotos = isChecked
            R.id.save_processed_switch -> configService.saveProcessedPhotos = isChecked
            R.id.online_processing_switch -> configService.onlineProcessing = isChecked
            R.id.staging_switch -> setStagingEnabled(isChecked)
        }
    }

    /**
     * The dialog's hint is "stg." and its prefill is empty; each submitted text replaces
     * stagingDomain.
     */
    @OnClick(R.id.staging_title)
    fun onStagingClick() {
        MaterialDialog.Builder(activity!!)
                .title("New staging subdomain")
                .input("stg.", "", object : MaterialDialog.InputCallback {
                    override fun onInput(dialog: MaterialDialog, input: CharSequence) {
                        configService.stagingDomain = input.toString()
                        // The label is read back from configService, so it shows the value that
                        // was stored.
                        stagingHostTextView.setText(configService.stagingDomain)
                    }
                }).show()
    }

    @OnClick(R.id.open_website)
    fun onOpenSiteClick() {
        SettingsEvents.instance.logWebTap()
        val url = getString(R.string.website)
        openUrl(url)
    }

    /**
     * Builds a subject and body from the device model, OS version, app version, locale and device
     * id, then opens an email chooser.
     */
    @OnClick(R.id.send_feedback)
    fun onSendFeedback() {
        SettingsEvents.instance.logFeedbackTap()
        // Same fallback as in onCreateView when the package lookup fails.
        var version = "1.0"
        try {
            version = activity!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionName
        } catch (e: Exception) {
        }

        val device = deviceInformationProvider.deviceModel
        val os = deviceInformationProvider.osVersion
        val locale = deviceInformationProvider.locale
        val id = deviceInformationProvider.deviceUuid

        val subject = getString(R.string.settings_feedback_subject, device)
        val text = getString(R.string.settings_feedback_info, device, os, version, locale, id)
        sendFeedbackEmail(subject, text)
    }

    @OnClick(R.id.legal)
    fun onTermsClick() {
        LegalActivity.start(activity!!)
    }

    /**
     * Shares a fixed store link as plain text through a system chooser.
     */
    @OnClick(R.id.share_with_friends)
    fun onShare() {
        SettingsEvents.instance.logShareTap()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The link names the package com.renrevo explicitly instead of using
        // activity.packageName.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.renrevo")
        val shareIntentChooser = Intent.createChooser(shareIntent, getString(R.string.share_chooser))
        startActivity(shareIntentChooser)
    }

    @OnClick(R.id.notifications_settings_try_again)
    fun onNotificationsTryAgain() {
        loadPushSettings()
    }

    /**
     * Copies the id exactly as shown, including any text the format string adds around it.
     */
    @OnClick(R.id.about_id_text)
    fun onIdClick() {
        copyToClipboard(activity!!, "ID", aboutIdText.text.toString())
        Toast.makeText(activity!!, R.string.settings_id_copied, Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.rate_app)
    fun onRateClick() {
        SettingsEvents.instance.logRateTap()
        // Tries the market: scheme for this package first; the web store URL is opened when no app
        // handles it.
        val uri = Uri.parse("market://details?id=" + activity!!.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.renrevo")))
        }

    }

    /**
     * customTab defaults to true; only manageSubscription passes false.
     */
    private fun openUrl(url: String, customTab: Boolean = true) {
        BrowserLauncher.openUrl(activity, url, customTab)
    }

    /**
     * A staging change starts a background config sync through configLoaderService, and its
     * emissions are ignored.
     */
    private fun setStagingEnabled(isChecked: Boolean) {
        configService.staging = isChecked
        configLoaderService.syncInBackground().subscribe(NoOpObserver<SingletonHolder>())
    }


    /**
     * Called from onCreateView after ButterKnife.bind, so every view used here is already bound.
     */
    private fun initSettingsViews() {
        // Staging controls are only shown for dev and alpha builds
        if ("beta" == "dev" || "beta" == "alpha") {
            stagingSwitchLayout.visibility = View.VISIBLE
            stagingHostTextView.text = configService.stagingDomain
        } else {
            stagingSwitchLayout.visibility = View.GONE
        }

        // onToggle is already attached, so a value differing from the layout default writes the
        // same value back to configService.
        saveOriginalSwitch.isChecked = configService.saveOriginalPhotos
        saveProcessedSwitch.isChecked = configService.saveProcessedPhotos
        onlineProcessingSwitch.isChecked = configService.onlineProcessing
    }

    /**
     * ACTION_SENDTO with a mailto: URI lets only apps that handle mailto: respond; the address
     * comes from R.string.feedback_email.
     */
    private fun sendFeedbackEmail(subject: String, text: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "message/rfc822"
        emailIntent.data = Uri.parse("mailto:" + getString(R.string.feedback_email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.settings_email_chooser_title)))
        } catch (ex: android.content.ActivityNotFoundException) {
            // Shown when no app can take the chooser intent, instead of letting the exception
            // escape.
            Toast.makeText(activity, R.string.settings_email_chooser_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Places text on the system clipboard under label, replacing the current primary clip.
     */
    private fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * newFragment takes no arguments, so the fragment is created without an arguments Bundle.
     */
    companion object Factory2 {

        fun newFragment(): SettingsFragment {
            return SettingsFragment()
        }

    }
}
