/*
 * Hosts the home screen: a ViewPager of fragments from HomePagerAdapter, with a TabLayout
 * mirroring its pages and a TabStyler attached to the pager. The opening page comes from the
 * "tab_index" extra, which onCreate reads and onNewIntent reads again when the activity is reused.
 * Badge and notification subscriptions exist only between onResume and onPause, and only for a
 * logged-in user. Key events are offered to the visible fragment before default handling.
 */
package com.seltatia.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.b.v;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import javax.inject.Inject;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.login.LoginManager;
import com.seltatia.common.tabs.TabBuilder;
import com.seltatia.common.tabs.TabStyler;
import com.seltatia.notifications.NotificationHandler;
import com.seltatia.notifications.NotificationPayload;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.profile.ProfileManager2;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.KeyEventHandler;

public class HomeActivity extends BaseActivity {

  /**
   * Values for the "tab_index" extra; firstTab is also the default when the extra is absent.
   */
  public static int firstTab = 0;
  public static int secondTab = 1;
  public static int profileTab = 2;

  @Inject ProfileManager2 profileManager;
  @Inject LoginManager loginManager;
  @Inject NotificationHandler notificationsManager;

  private HomePagerAdapter pagerAdapter;
  private SubscriptionManager subscriptions;
  private TabStyler tabStyler;

  @BindView(R.id.home_root_view) View rootView;
  @BindView(R.id.home_tabs) TabLayout tabLayout;
  @BindView(R.id.home_pager) ViewPager viewPager;

  /**
   * NEW_TASK lets this intent be started from a non-activity context; CLEAR_TASK and CLEAR_TOP
   * drop the activities already present.
   */
  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, HomeActivity.class).putExtra("tab_index", firstTab);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    return intent;
  }

  private v getCurrentFragment() {
    return pagerAdapter.getItem(viewPager.getCurrentItem());
  }

  private TextView getTabTextView(int index) {
    return (TextView) tabLayout.a(index).a().findViewById(android.R.id.text1);
  }

  /**
   * Unlike newIntent this starts from an existing activity, so NEW_TASK is not set, and the caller
   * chooses the tab.
   */
  public static void start(Activity activity, int tabIndex) {
    Intent intent = new Intent(activity, HomeActivity.class).putExtra("tab_index", tabIndex);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    activity.startActivity(intent);
  }

  /**
   * Runs on every resume; a logged-out user gets no subscriptions, and onPause clears whatever was
   * added here.
   */
  private void subscribeToBadges() {
    if (loginManager.isLoggedIn()) {
      subscriptions.subscribe(profileManager.getBadgeStatus().a(h.a.b.a_2.a()),
          new h.c.b_2<Boolean>() {
            @Override public void a(Boolean hasBadge) {
              // True puts the badge drawable at the end of the profile tab's label; false passes
              // 0, which removes it.
              int drawableId = (hasBadge) ? R.drawable.ic_profile_tab_badge : 0;
              getTabTextView(2).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
            }
          });

      subscriptions.subscribe(notificationsManager.getPayloads().a(h.a.b.a_2.a()),
          new h.c.b_2<NotificationPayload>() {
            @Override public void a(NotificationPayload payload) {
              // Each payload is shown against the root view while the activity is resumed.
              HomeActivity.this.showNotification(HomeActivity.this.rootView, payload);
            }
          });
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_activity);
    // Binding must follow setContentView so the views exist, and injection must come before
    // onResume uses the managers.
    ButterKnife.a(this);
    HomeComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

    int currentTab = getIntent().getIntExtra("tab_index", firstTab);
    pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(currentTab);
    // Tabs are created from the pager's adapter here, so the adapter must be set first and the
    // loop below must follow.
    tabLayout.setupWithViewPager(viewPager);

    TabBuilder tabBuilder = new TabBuilder(tabLayout, this);
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      tabBuilder.setupTab(i, pagerAdapter.getFragment(i));
    }

    tabStyler =
        new TabStyler(tabBuilder, getResources().getColor(R.color.black_2), getResources().getColor(R.color.blue_2),
            getResources().getColor(R.color.white_1), getResources().getColor(R.color.white_1_99), getResources()
                .getColor(R.color.white_1), getResources().getColor(R.color.black_1_4D));
    // Detached again in onDestroy with viewPager.b.
    viewPager.a(tabStyler);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    viewPager.b(tabStyler);
  }

  // The visible fragment gets the first chance to consume the key event.
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    v fragment = getCurrentFragment();
    // Only a fragment that implements KeyEventHandler and passes o() can consume the event;
    // otherwise handled is false and super runs.
    boolean handled =
        fragment instanceof KeyEventHandler && fragment.o() && ((KeyEventHandler) fragment).handleKeyEvent(keyCode,
            event);

    return handled || super.onKeyDown(keyCode, event);
  }

  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    v fragment = getCurrentFragment();
    boolean handled =
        fragment instanceof KeyEventHandler && fragment.o() && ((KeyEventHandler) fragment).handleKeyEvent(keyCode,
            event);
    // Key-up reaches the same handleKeyEvent as key-down, so the handler must tell them apart from
    // the event's action.
    return handled || super.onKeyUp(keyCode, event);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // -1 marks an absent extra, which leaves the current page unchanged.
    int tabIndex = intent.getIntExtra("tab_index", -1);
    if (tabIndex != -1) {
      viewPager.setCurrentItem(tabIndex);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    subscriptions.clear();
  }

  @Override protected void onResume() {
    super.onResume();
    // Fetched on every resume, because onPause clears it.
    subscriptions = SubscriptionManager.getInstance();
    subscribeToBadges();
  }
}
