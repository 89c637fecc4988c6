/*
 * Hosts the three-tab home screen. onCreate binds views, injects dependencies through
 * DaggerHomeComponent, reads the tab_index and local_push_type extras, wires the pager to the tabs
 * and may show a promo dialog to unsubscribed users. onNewIntent moves to a requested tab,
 * onResume subscribes to push payloads for logged-in users, and key events go first to the visible
 * page's fragment when it implements KeyHandler.
 */
package com.seltatia.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.analytics2.PushEvents;
import com.seltatia.R;
import com.seltatia.callbacks.EmptyCallback;
import com.seltatia.consent.ConsentService;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.notifications.push.NotificationPayload;
import com.seltatia.notifications.push.PushNotificationRelay;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.subscription.PromoCampaign;
import com.seltatia.subscription.PromoManager;
import com.seltatia.subscription.billing.PurchaseManager;
import com.seltatia.subscription.ui.BlackFridayDialogFragment;
import com.seltatia.subscription.ui.PurchaseBlackFridayDialogFragment;
import com.seltatia.util.NumberFormatter;
import com.seltatia.widgets.KeyHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class HomeActivity extends BaseUpdateActivity {

  /**
   * These indexes match the page order in HomePagerAdapter: 0 gallery, 1 feed, 2 settings.
   */
  public static int SETTINGS_TAB_INDEX = 2;
  public static int FEED_TAB_INDEX = 1;
  public static int DEFAULT_TAB_INDEX = 0;
  @BindView(R.id.home_root_view) View rootView;
  @BindView(R.id.home_tabs) TabLayout tabLayout;
  @BindView(R.id.home_pager) ViewPager viewPager;
  @Inject PushNotificationRelay pushNotificationManager;
  @Inject PurchaseManager subscriptionState;
  @Inject PromoManager subscriptionManager;
  @Inject ConsentService consentManager;
  @Inject LoginService loginChecker;
  private HomePagerAdapter pagerAdapter;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, HomeActivity.class);
    // Clearing the task leaves this activity as the only one in a new task;
    // FLAG_ACTIVITY_CLEAR_TASK has effect only together with FLAG_ACTIVITY_NEW_TASK.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    activity.startActivity(intent);
  }

  public static void startAtTab(Activity activity, int tab) {
    // The tab travels as the tab_index extra, read by onCreate and onNewIntent.
    Intent intent = new Intent(activity, HomeActivity.class).putExtra("tab_index", tab);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    activity.startActivity(intent);
  }

  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  public static Intent createIntentWithLocalPush(Context context, String pushCampaign) {
    Intent intent = createIntent(context);
    // onCreate reports this campaign name as a local-push click when it is non-empty.
    intent.putExtra("local_push_type", pushCampaign);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_activity);
    // Views must be bound and fields injected before the code below reads viewPager,
    // subscriptionState and subscriptionManager.
    ButterKnife.bind(this);

    HomeActivityComponent homeComponent = DaggerHomeComponent.builder()
              .setAppComponent(PrismaApplication.getAppComponent(this))
              .build();
    homeComponent.inject(this);

    // Without the extra the pager opens on tab 0.
    int tabIndex = getIntent().getIntExtra("tab_index", DEFAULT_TAB_INDEX);
    String localPushType = getIntent().getStringExtra("local_push_type");
    handleLocalPush(localPushType);

    pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(tabIndex);
    // Runs after the adapter is set so the tabs take their labels from
    // HomePagerAdapter.getPageTitle.
    tabLayout.setupWithViewPager(viewPager);

    // Only unsubscribed users for whom shouldShowPaywall is true see a dialog; the XMAS campaign
    // gets BlackFridayDialogFragment, every other campaign PurchaseBlackFridayDialogFragment with
    // no-op callbacks.
    if (!subscriptionState.isSubscribed() && subscriptionManager.shouldShowPaywall()) {
      if (subscriptionManager.getCampaign() == PromoCampaign.XMAS) {
        BlackFridayDialogFragment.Companion.show(getSupportFragmentManager(), null);
      } else {
        PurchaseBlackFridayDialogFragment.Companion.show3(new EmptyCallback(), new EmptyCallback(), getSupportFragmentManager());
      }
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // -1 marks a missing extra, so such intents keep the current tab; local_push_type is not
    // handled on this path.
    int tabIndex = intent.getIntExtra("tab_index", -1);
    if (tabIndex != -1) {
      viewPager.setCurrentItem(tabIndex);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    subscribeToPushNotifications();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    Fragment fragment = getCurrentFragment();
    // The fragment consumes the event only when it implements KeyHandler, is resumed and returns
    // true from onKey, with key-down and key-up both sent to the same onKey; otherwise the
    // activity's default handling runs.
    if (fragment instanceof KeyHandler && fragment.isResumed() && ((KeyHandler) fragment).onKey(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    Fragment fragment = getCurrentFragment();
    if (fragment instanceof KeyHandler && fragment.isResumed() && ((KeyHandler) fragment).onKey(keyCode, event)) {
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  private void handleLocalPush(String pushCampaign) {
    if (!NumberFormatter.isNullOrEmpty(pushCampaign)) {
      PushEvents.INSTANCE.trackLocalPushClicked(pushCampaign);
    }
  }

  private Fragment getCurrentFragment() {
    // Null when the current page has not been instantiated, which the instanceof checks in the key
    // handlers treat as no handler.
    return pagerAdapter.getFragment(viewPager.getCurrentItem());
  }

  private void subscribeToPushNotifications() {
    // A new subscription is made on every resume while logged in; logged-out users get none.
    if (loginChecker.isLoggedIn()) {
      pushNotificationManager.getSubject()
          .observeOn(AndroidSchedulers.mainThread())
          .compose(this.bindToLifecycle())
          .subscribe(new NoOpObserver<NotificationPayload>() {
            @Override public void onNext(NotificationPayload value) {
              showPushNotification(value);
            }

            public void showPushNotification(NotificationPayload payload) {
              showNotificationSnackbar(rootView, payload);
            }

            @Override public void onError(Throwable e) {
              // Errors are only logged; the stream then ends, and no snackbar appears until a
              // later resume subscribes again.
              timber.log.Timber.e(e);
            }
          });
    }
  }
}
