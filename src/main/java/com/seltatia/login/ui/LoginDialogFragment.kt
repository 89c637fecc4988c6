/*
 * Shows a dialog with phone, email and Facebook sign-in buttons, and each button hands off to a
 * LoginController that uses this fragment as its lifecycle host. In onCreateView, the LoginService
 * is injected through a Dagger component built from the application component, and only then is
 * the controller created with it. The controller's success action runs loginSuccessCallback and
 * its code-3 failure action runs cancelCallback, and both then dismiss the dialog. Activity
 * results received by the fragment are passed to the controller, which needs them to finish every
 * login route.
 */
package com.seltatia.login.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.callbacks.Action
import com.seltatia.login.DaggerLoginDialogComponent
import com.seltatia.login.accountkit.LoginController
import com.seltatia.login.accountkit.LoginService
import com.seltatia.rx.RxLifecycleAdapter

import javax.inject.Inject

class LoginDialogFragment : RxLifecycleAdapter() {

    @BindView(R.id.phone_login_button)
    lateinit var phoneLoginButton: Button
    @BindView(R.id.email_login_button)
    lateinit var emailLoginButton: Button
    @BindView(R.id.facebook_login_button)
    lateinit var facebookLoginButton: Button
    @BindView(R.id.terms_subtitle)
    lateinit var termsSubtitle: TextView

    @Inject
    lateinit var loginService: LoginService

    /**
     * Assigned only in newInstance, and each may be null. The invoke actions below check for null
     * before calling.
     */
    var loginSuccessCallback: Action? = null
    var cancelCallback: Action? = null
    var errorCallback: Action? = null
    /**
     * Created in onCreateView. onActivityResult relies on it, so results can only be handled after
     * the view has been created.
     */
    lateinit var authController: LoginController

    /**
     * Shows the dialog under the fixed tag "login_dialog_tag".
     */
    private fun showLoginDialog(manager: FragmentManager) = show(manager, "login_dialog_tag")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_dialog, container, false)
        ButterKnife.bind(this, view)

        // activity!! requires the fragment to be attached when the view is created, or this line
        // throws.
        val loginDialogComponent = DaggerLoginDialogComponent
                .builder()
                .appComponent(PrismaApplication.getAppComponent(activity!!))
                .build()

        // Injection must come before the constructor below, which reads loginService.
        loginDialogComponent.inject(this)
        // Passing this as the host makes the controller start screens from the fragment, so their
        // results come back to this fragment's onActivityResult.
        authController = LoginController(this, loginService,
                onLoggedIn = object : Action {
                    override fun invoke() {
                        if (loginSuccessCallback != null) {
                            loginSuccessCallback!!.invoke()
                        }
                        dismiss()
                    }
                },
                onAccountKitFailure = object : Action {
                    override fun invoke() {
                        if (cancelCallback != null) {
                            cancelCallback!!.invoke()
                        }
                        dismiss()
                    }
                })

        phoneLoginButton.setOnClickListener { authController.startPhoneLogin() }
        emailLoginButton.setOnClickListener { authController.startEmailLogin() }
        facebookLoginButton.setOnClickListener { authController.startFacebookLogin() }

        TermsLinkHelper(activity, termsSubtitle)

        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding here lets the controller's Facebook callback manager and its request codes
        // 446, 447 and 450 see the results.
        authController.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmOverloads
        fun showLoginDialog(fragmentManager: FragmentManager, loginSuccess: Action? = null, cancel: Action? = null, error: Action? = null) =
                newInstance(loginSuccess, cancel, error).showLoginDialog(fragmentManager)

        fun newInstance(loginSuccess: Action?, cancel: Action?, failure: Action?): LoginDialogFragment {
            val dialogFragment = LoginDialogFragment()
            dialogFragment.loginSuccessCallback = loginSuccess
            dialogFragment.cancelCallback = cancel
            dialogFragment.errorCallback = failure
            return dialogFragment
        }
    }
}
