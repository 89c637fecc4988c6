/*
 * Runs three sign-in routes for a host that is either an Activity or a support Fragment: email and
 * phone through the Account Kit screen, and Facebook through the Facebook SDK's LoginManager. The
 * start methods launch a screen for a result under a request code, and the host must pass its
 * onActivityResult to handleActivityResult, which offers the result to the Facebook callback
 * manager first and then sorts Account Kit results by code. Each route ends in a LoginService call
 * that runs on the io scheduler, is observed on the main thread and is bound to the host's
 * lifecycle. On success, navigateAfterLogin either invokes onLoggedIn or opens profile setup.
 */
package com.seltatia.login.accountkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.accountkit.AccountKitLoginResult
import com.facebook.accountkit.ui.AccountKitActivity
import com.facebook.accountkit.ui.AccountKitConfiguration
import com.facebook.accountkit.ui.LoginType
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.seltatia.analytics.events.account.LoginEvent
import com.seltatia.callbacks.Action
import com.seltatia.infrastructure.network.ApiException
import com.seltatia.login.ui.SetupProfileActivity
import com.seltatia.rx.NoOpObserver
import com.seltatia.util.SingletonHolder
import com.trello.rxlifecycle2.LifecycleProvider

import java.util.ArrayList

class LoginController(
        private val lifecycleTarget: LifecycleProvider<*>,
        private val loginService: LoginService,
        private val onLoggedIn: Action?,
        private val onAccountKitFailure: Action?
) {

    /**
     * Set by registerFacebookCallback, which runs from init, so it exists before
     * handleActivityResult can be called.
     */
    private lateinit var facebookCallbackManager: CallbackManager

    init {
        registerFacebookCallback()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The manager returns true when the result belongs to the Facebook login flow, and the
        // Account Kit branches are then skipped.
        if (facebookCallbackManager.onActivityResult(requestCode, resultCode, data)) return

        // Only 447 (email) and 446 (phone) reach loginWithAccountKit.
        if (requestCode == REQUEST_EMAIL || requestCode == REQUEST_PHONE) {
            val loginResult = data?.getParcelableExtra<AccountKitLoginResult>("account_kit_log_in_result")
            // The error check comes before the cancel check, so a result with an error is never
            // passed on for login. A null data or a missing extra leaves loginResult null, and that
            // is treated like a cancel.
            when {
                loginResult?.error != null -> loginResult.error!!.errorType.message
                // login was cancelled by the user
                loginResult == null || loginResult.wasCancelled() -> Unit
                else -> loginWithAccountKit(requestCode, loginResult.authorizationCode)
            }
        } else if (requestCode == REQUEST_SETUP_PROFILE && resultCode == Activity.RESULT_OK) {
            // A result with code 450 and RESULT_OK runs navigateAfterLogin again, so the
            // login-or-setup decision is made with the service's current state.
            navigateAfterLogin()
        }
    }

    private fun loginWithAccountKit(requestCode: Int, code: String?) {
        // The request code selects the analytics method: 447 logs EMAIL, and anything else, in
        // practice 446, logs PHONE.
        val loginMethod = if (requestCode == REQUEST_EMAIL) LoginEvent.LoginMethod.EMAIL else LoginEvent.LoginMethod.PHONE
        val loginEvent = LoginEvent(loginMethod)
        loginService.loginWithAccountKit(code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(lifecycleTarget.bindToLifecycle())
                .subscribe(object : NoOpObserver<SingletonHolder>() {
                    // The login event is logged before navigating here, while the Facebook route
                    // navigates first and logs after.
                    override fun onNext(result: SingletonHolder) {
                        loginEvent.logWithMetadata()
                        navigateAfterLogin()
                    }

                    override fun onError(e: Throwable) {
                        // Only an ApiException with code 3 notifies the host. Every error is
                        // logged to analytics and Timber.
                        if (e is ApiException && e.code == 3) {
                            onAccountKitFailure?.invoke()
                        }
                        loginEvent.logError(e)
                        timber.log.Timber.e(e, "failed to login with account kit code")
                    }
                })
    }

    fun startEmailLogin() {
        // Smart casts work because lifecycleTarget is a private val. A host that is neither an
        // Activity nor a Fragment launches nothing.
        when (lifecycleTarget) {
            is Activity -> launchEmailKit(lifecycleTarget)
            is Fragment -> launchEmailKit(lifecycleTarget)
        }
    }

    private fun launchEmailKit(activity: Activity) = activity.startActivityForResult(createEmailIntent(activity), REQUEST_EMAIL)
    /**
     * fragment.activity is null while the fragment is detached, which is why the intent builders
     * take a nullable Context.
     */
    private fun launchEmailKit(fragment: Fragment) = fragment.startActivityForResult(createEmailIntent(fragment.activity), REQUEST_EMAIL)
    private fun createEmailIntent(context: Context?): Intent {
        val intent = Intent(context, AccountKitActivity::class.java)
        // ResponseType.CODE makes Account Kit return an authorization code, which
        // loginWithAccountKit sends to the service.
        val configurationBuilder = AccountKitConfiguration.AccountKitConfigurationBuilder(
                LoginType.EMAIL,
                AccountKitActivity.ResponseType.CODE
        )
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build())
        return intent
    }

    fun startPhoneLogin() {
        when (lifecycleTarget) {
            is Activity -> launchPhoneKit(lifecycleTarget)
            is Fragment -> launchPhoneKit(lifecycleTarget)
        }
    }

    private fun launchPhoneKit(activity: Activity) = activity.startActivityForResult(createPhoneIntent(activity), REQUEST_PHONE)
    private fun launchPhoneKit(fragment: Fragment) = fragment.startActivityForResult(createPhoneIntent(fragment.activity), REQUEST_PHONE)
    private fun createPhoneIntent(context: Context?): Intent {
        val intent = Intent(context, AccountKitActivity::class.java)
        val configurationBuilder = AccountKitConfiguration.AccountKitConfigurationBuilder(
                LoginType.PHONE,
                AccountKitActivity.ResponseType.CODE
        )
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build())
        return intent
    }

    fun startFacebookLogin() {
        when (lifecycleTarget) {
            is Activity -> launchFacebookLogin(lifecycleTarget)
            is Fragment -> launchFacebookLogin(lifecycleTarget)
        }
    }

    private fun launchFacebookLogin(activity: Activity) = loginWithFacebookSdk(activity)
    private fun launchFacebookLogin(fragment: Fragment) = loginWithFacebookSdk(fragment)
    /**
     * Typed as Any so that one body serves both host kinds. A target that is neither kind does
     * nothing.
     */
    private fun loginWithFacebookSdk(target: Any) {
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        // With no cached token, the SDK login screen is shown with an empty permission list, and
        // the result arrives through the callback registered in init. With a cached token, the
        // screen is skipped and the token goes straight to the service.
        if (currentAccessToken == null) {
            val permissions = ArrayList<String>()
            when (target) {
                is Fragment -> LoginManager.getInstance().logInWithReadPermissions(target, permissions)
                is Activity -> LoginManager.getInstance().logInWithReadPermissions(target, permissions)
            }
        } else {
            loginWithFacebookToken(currentAccessToken.token)
        }
    }

    private fun registerFacebookCallback() {
        facebookCallbackManager = CallbackManager.Factory.create()
        // The callback is registered on the LoginManager singleton, and its events fire only when
        // handleActivityResult feeds the result into facebookCallbackManager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                timber.log.Timber.e("facebook login success")
                loginWithFacebookToken(result.accessToken.token)
            }

            override fun onCancel() {
                timber.log.Timber.e("facebook login canceled")
            }

            override fun onError(ex: FacebookException) {
                timber.log.Timber.e("facebook login error:${ex.message}")
            }
        })
    }

    private fun loginWithFacebookToken(token: String) {
        val loginEvent = LoginEvent(LoginEvent.LoginMethod.FACEBOOK)
        loginService.loginWithFacebook(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(lifecycleTarget.bindToLifecycle())
                .subscribe(object : NoOpObserver<SingletonHolder>() {
                    override fun onNext(result: SingletonHolder) {
                        navigateAfterLogin()
                        loginEvent.logWithMetadata()
                    }

                    override fun onError(e: Throwable) {
                        // The Facebook route uses the same code-3 check and the same
                        // onAccountKitFailure action as the Account Kit route.
                        if (e is ApiException && e.code == 3) {
                            onAccountKitFailure?.invoke()
                        }
                        loginEvent.logError(e)
                        timber.log.Timber.e(e, "failed to login with account kit code")
                    }
                })
    }

    private fun navigateAfterLogin() {
        // Three outcomes: if logged in, onLoggedIn runs; if not logged in and no profile exists,
        // profile setup starts; if not logged in but a profile exists, nothing happens.
        if (loginService.isLoggedIn()) {
            onLoggedIn?.invoke()
        } else if (!loginService.hasProfile()) {
            when (lifecycleTarget) {
                is Activity -> SetupProfileActivity.start(lifecycleTarget)
                is Fragment -> SetupProfileActivity.start(lifecycleTarget)
            }
        }
    }

    companion object {
        private const val REQUEST_SETUP_PROFILE = 450
        private const val REQUEST_EMAIL = 447
        private const val REQUEST_PHONE = 446
    }
}
