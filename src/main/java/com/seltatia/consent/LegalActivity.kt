/*
 * Legal settings screen that opens the terms and privacy pages in a browser and lets the user
 * withdraw consent. Withdrawing goes through a confirm dialog and then ConsentService. Only after
 * the server accepts does it clear the feed agreement flag and log out; errors are only logged.
 */
package com.seltatia.consent

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.analytics2.SettingsEvents
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.login.accountkit.LogoutService
import com.seltatia.widgets.browser.BrowserLauncher
import com.seltatia.widgets.toolbar.ToolbarController
import io.reactivex.functions.Consumer
import javax.inject.Inject

class LegalActivity : BaseUpdateActivity() {

    @Inject lateinit var preferenceCache: JsonPreferences
    @Inject lateinit var logoutService: LogoutService
    @Inject lateinit var consentService: ConsentService
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.legal_activity)
        // Fills the three @Inject fields; revokeConsent depends on them being set here.
        DaggerLegalComponent
                .builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this)
        // Must come before ToolbarController, which is handed the toolbar field that this binding
        // assigns.
        ButterKnife.bind(this)
        ToolbarController(this, toolbar)
    }

    @OnClick(R.id.terms_of_use)
    fun onTermsClick() {
        SettingsEvents.logLegalTermsTap()
        openUrl(getString(R.string.terms_of_use_url))
    }

    @OnClick(R.id.privacy_policy)
    fun onPrivacyPolicyUrl() {
        SettingsEvents.logLegalPrivacyTap()
        openUrl(getString(R.string.privacy_policy_url))
    }

    @OnClick(R.id.withdraw_consent)
    fun onWithdrawConsent() {
        // The positive button revokes consent; the negative one only cancels the dialog and leaves
        // consent unchanged.
        val builder = AlertDialog.Builder(this, R.style.DeleteDialogTheme)
        builder.setMessage(R.string.withdraw_alert_desc)
                .setPositiveButton(R.string.withdraw_alert_withdraw,
                                   { dialog, which -> revokeConsent() })
                .setNegativeButton(R.string.cancel, CancelClickListener()).show()
    }

    private fun revokeConsent() {
        SettingsEvents.logLegalDeleteDataTap()
        // No observeOn is applied, so this callback runs on the io thread used by updateConsent.
        // If the post fails, the cached gdpr value is already false, but the agreement flag stays
        // set and no logout happens.
        consentService.updateConsent(false).subscribe(Consumer {
            _ ->
            preferenceCache.putBoolean("feed_terms_and_policy_agreement", false)
            logoutService.logout()
        }, ErrorConsumer())
    }

    private fun openUrl(url: String) {
        BrowserLauncher.openUrl(this, url, true)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, LegalActivity::class.java)
            context.startActivity(intent)
        }
    }
}
