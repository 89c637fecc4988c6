/*
 * Login screen offering phone, email and Facebook sign-in, each ending in a loginService call that
 * exchanges an Account Kit code or a Facebook token. Callers use start, which stores a forward_to
 * choice in shared preferences; onCreate reads and clears it in forwardAfterLogin and may launch a
 * flow at once. Account Kit and Facebook results return through onActivityResult, which first
 * offers them to the Facebook callback manager. Both exchange paths share loadingController,
 * create a LoginAnalyticsEvent per attempt, and end in navigateAfterLogin, which finishes with
 * RESULT_OK once a profile exists or opens profile setup.
 */
package com.seltatia.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.j;
import com.facebook.login.LoginResult;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.login.LoginAnalyticsEvent;
import com.seltatia.login.LoginManager;
import com.seltatia.model.ImageSource;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.loading.LoadingStateController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.Collections;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.email_login_button) Button emailLoginButton;
  @BindView(R.id.phone_login_button) Button phoneLoginButton;
  @BindView(R.id.facebook_login_button) Button facebookLoginButton;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.login_progress_bar) View loginProgress;
  @BindView(R.id.terms_subtitle) TextView termsSubtitle;

  @Inject LoginManager loginService;

  private static final int ACCOUNT_KIT_PHONE_LOGIN = 446;
  private static final int ACCOUNT_KIT_EMAIL_LOGIN = 447;
  private CallbackManager callbackManager;
  private LoadingStateController loadingController;

  private int forwardTo;
  private static final int FORWARD_TO_PHONE_LOGIN = 1;
  private static final int FORWARD_TO_EMAIL_LOGIN = 2;
  private static final int FORWARD_TO_FACEBOOK_LOGIN = 3;

  /**
   * forwardTo is stored before launching so the new activity can read it in onCreate; apply
   * updates the in-memory preferences immediately, so that read sees it. Example: start(activity,
   * 2) leads to startEmailLogin as soon as the screen is created. The caller receives the outcome
   * under request code 449.
   */
  public static void start(Activity activity, int forwardTo) {
    activity
      .getSharedPreferences("login_forward_preferences", Context.MODE_PRIVATE)
      .edit()
      .putInt("forward_to", forwardTo)
      .apply();
    activity.startActivityForResult(new Intent(activity, LoginActivity.class), 449);
  }

  private void forwardAfterLogin() {
    final SharedPreferences sharedPreferences =
      getSharedPreferences("login_forward_preferences", Context.MODE_PRIVATE);
    forwardTo = sharedPreferences.getInt("forward_to", 0);
    // Clearing right after reading means a recreated activity, for example after rotation, reads
    // the default 0 and does not relaunch the flow.
    sharedPreferences.edit().clear().apply();
    if (forwardTo == FORWARD_TO_PHONE_LOGIN) {
      startPhoneLogin();
    } else if (forwardTo == FORWARD_TO_EMAIL_LOGIN) {
      startEmailLogin();
    } else if (forwardTo == FORWARD_TO_FACEBOOK_LOGIN) {
      startFacebookLogin();
    }
  }

  /**
   * showLoading is called before the request, and only the no-argument callback calls hideLoading.
   * The ImageSource overload navigates and then records success. The Throwable overload records
   * the failure and passes it with a message to i.a.a_2.a. Creating the event per call ties the
   * outcome to this attempt.
   */
  private void loginWithFacebookToken(final String facebookToken) {
    final LoginAnalyticsEvent event = new LoginAnalyticsEvent(LoginAnalyticsEvent.LoginMethod.FACEBOOK);
    loadingController.showLoading();
    j.a(
      loginService
        .loginWithFacebookToken(facebookToken)
        .b(h.g.a_2.c())
        .a(h.a.b.a_2.a()), new ResultSubscriber<ImageSource>() {
        @Override
        public void a(ImageSource callbackImage) {
          navigateAfterLogin();
          event.trackSuccess();
        }

        @Override
        public void a() {
          loadingController.hideLoading();
        }

        @Override
        public void a(Throwable throwable) {
          event.trackFailure(throwable);
          i.a.a_2.a(throwable, "failed to login with account kit code");
        }
      });
  }

  private void startEmailLogin() {
    Intent intent = new Intent(this, AccountKitActivity.class);
    AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
      new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.EMAIL, AccountKitActivity.ResponseType.CODE);
    intent.putExtra(AccountKitActivity.a, configurationBuilder.build());

    startActivityForResult(intent, ACCOUNT_KIT_EMAIL_LOGIN);
  }

  private void startPhoneLogin() {
    Intent intent = new Intent(this, AccountKitActivity.class);
    AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
      new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.CODE);
    intent.putExtra(AccountKitActivity.a, configurationBuilder.build());

    startActivityForResult(intent, ACCOUNT_KIT_PHONE_LOGIN);
  }

  private void startFacebookLogin() {
    // With an existing current access token, the login call on the shared LoginManager is skipped
    // and its value goes straight to loginWithFacebookToken.
    final AccessToken accessToken = AccessToken.getCurrentAccessToken();
    if (accessToken == null) {
      com.facebook.login.LoginManager.getInstance().a(this, Collections.singletonList("user_friends"));
    } else {
      loginWithFacebookToken(accessToken.b());
    }
  }

  /**
   * onActivityResult passes every result to callbackManager first, so this must run before any
   * Facebook result arrives. onCreate therefore calls it before forwardAfterLogin, which may start
   * the Facebook flow. Cancel and error only pass a message to i.a.a_2.c and leave the screen
   * unchanged.
   */
  private void registerFacebookCallback() {
    callbackManager = CallbackManager.Factory.create();

    com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onCancel() {
        i.a.a_2.c("facebook login canceled");
      }

      @Override
      public void onSuccess(LoginResult loginResult) {
        i.a.a_2.c("facebook login success");
        loginWithFacebookToken(loginResult.getAccessToken().b());
      }

      @Override
      public void onError(j error) {
        i.a.a_2.c("facebook login error:" + error.getMessage());
      }
    });
  }

  /**
   * When loginService reports no profile and setup is already pending, nothing happens here and
   * the screen stays open.
   */
  private void navigateAfterLogin() {
    if (loginService.hasProfile()) {
      setResult(RESULT_OK);
      finish();
    } else if (!loginService.isProfileSetupPending()) {
      SetupProfileActivity.start(this);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    // A true return means the Facebook callback manager handled the result, so the request-code
    // switch is skipped.
    if (callbackManager.onActivityResult(requestCode, resultCode, intent)) {
      return;
    }

    switch (requestCode) {
      case ACCOUNT_KIT_EMAIL_LOGIN:
      case ACCOUNT_KIT_PHONE_LOGIN:
        // Both Account Kit request codes share this branch. If result.b() is non-null, the chain
        // on it is called and no exchange happens. A cancelled result does nothing. Otherwise,
        // result.a() is passed on together with the request code.
        final AccountKitLoginResult result = intent.getParcelableExtra("account_kit_log_in_result");
        if (result.b() != null) {
          result.b().b().a();
        } else if (!result.wasCancelled()) {
          loginWithAccountKitCode(requestCode, result.a());
        }
        break;

      // Only RESULT_OK reruns navigateAfterLogin, which finishes this screen if loginService now
      // reports a profile.
      case 450:
        if (resultCode == RESULT_OK) {
          navigateAfterLogin();
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity);
    ButterKnife.bind(this);

    LoginComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    
    phoneLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startPhoneLogin();
      }
    });
    emailLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startEmailLogin();
      }
    });
    facebookLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startFacebookLogin();
      }
    });
    // The controller must exist before forwardAfterLogin runs, because that method's Facebook path
    // can reach showLoading straight away.
    loadingController = new LoadingStateController().withProgressView(loginProgress).withDisabledView(phoneLoginButton).withDisabledView(emailLoginButton).withDisabledView(facebookLoginButton);
    new ToolbarController(this, toolbar);
    registerFacebookCallback();
    forwardAfterLogin();
    new TermsTextController(this, termsSubtitle);
  }

  /**
   * Called only from onActivityResult with 446 or 447. 447 records EMAIL and anything else records
   * PHONE, so 446 gives PHONE. Unlike the Facebook path, success is recorded before navigating.
   */
  private void loginWithAccountKitCode(int requestCode, final String accountKitCode) {
    LoginAnalyticsEvent.LoginMethod loginMethod = requestCode == ACCOUNT_KIT_EMAIL_LOGIN ?
      LoginAnalyticsEvent.LoginMethod.EMAIL : LoginAnalyticsEvent.LoginMethod.PHONE;
    final LoginAnalyticsEvent event = new LoginAnalyticsEvent(loginMethod);
    loadingController.showLoading();
    j.a(
      loginService
        .loginWithAccountKitCode(accountKitCode)
        .b(h.g.a_2.c())
        .a(h.a.b.a_2.a()), new ResultSubscriber<ImageSource>() {
        @Override
        public void a(ImageSource callbackImage) {
          event.trackSuccess();
          navigateAfterLogin();
        }

        @Override
        public void a() {
          loadingController.hideLoading();
        }

        @Override
        public void a(Throwable throwable) {
          event.trackFailure(throwable);
          i.a.a_2.a(throwable, "failed to login with account kit code");
        }
      });
  }
}
