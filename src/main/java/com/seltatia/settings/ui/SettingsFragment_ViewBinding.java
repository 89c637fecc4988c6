/*
 * Connects a SettingsFragment to its layout. The constructor looks up every required view by id,
 * stores most of them in the fragment's fields, and attaches listeners that forward switch changes
 * to onToggle and taps to the fragment's handler methods. Views that carry a listener are also
 * kept in this binder's own fields so that unbind can detach those listeners later. unbind must
 * run once, after which the fragment's view fields are null; a missing view or a view of the wrong
 * type throws while the constructor runs.
 */
package com.seltatia.settings.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.seltatia.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private SettingsFragment target;

  /**
   * Each View field here remembers a view that received a listener, whether or not the fragment
   * also keeps that view, so unbind can remove the listener.
   */
  private View saveOriginalSwitchView;

  private View saveProcessedSwitchView;

  private View onlineProcessingSwitchView;

  private View stagingSwitchView;

  private View adsManageView;

  private View aboutIdView;

  /**
   * This holder and those after it have no matching fragment field, so this binder holds the only
   * reference needed to remove their listeners.
   */
  private View stagingTitleView;

  private View openWebsiteView;

  private View sendFeedbackView;

  private View legalView;

  private View shareView;

  private View notificationsTryAgainView;

  private View rateAppView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is looked up once, cast for
    // the field, then kept for cleanup.
    View view;
    // The description string only feeds the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.save_original_switch, "field 'saveOriginalSwitch' and method 'onToggle'");
    // castView throws if the found view is not a SwitchCompat, before any listener is attached.
    target.saveOriginalSwitch = Utils.castView(view, R.id.save_original_switch, "field 'saveOriginalSwitch'", SwitchCompat.class);
    saveOriginalSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onToggle(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_processed_switch, "field 'saveProcessedSwitch' and method 'onToggle'");
    target.saveProcessedSwitch = Utils.castView(view, R.id.save_processed_switch, "field 'saveProcessedSwitch'", SwitchCompat.class);
    saveProcessedSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onToggle(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_processing_switch, "field 'onlineProcessingSwitch' and method 'onToggle'");
    target.onlineProcessingSwitch = Utils.castView(view, R.id.online_processing_switch, "field 'onlineProcessingSwitch'", SwitchCompat.class);
    onlineProcessingSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onToggle(buttonView, isChecked);
      }
    });
    // The staging layout and host text get no listener, so they need no holder field.
    target.stagingSwitchLayout = Utils.findRequiredView(source, R.id.staging_switch_layout, "field 'stagingSwitchLayout'");
    target.stagingHostTextView = Utils.findRequiredViewAsType(source, R.id.staging_host, "field 'stagingHostTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.staging_switch, "field 'stagingSwitch' and method 'onToggle'");
    target.stagingSwitch = Utils.castView(view, R.id.staging_switch, "field 'stagingSwitch'", SwitchCompat.class);
    stagingSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onToggle(buttonView, isChecked);
      }
    });
    // The subscription text is both stored as adsManageText and opens subscription management when
    // tapped.
    view = Utils.findRequiredView(source, R.id.ads_manage, "field 'adsManageText' and method 'manageSubscription'");
    target.adsManageText = Utils.castView(view, R.id.ads_manage, "field 'adsManageText'", TextView.class);
    adsManageView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs on the main
    // thread, which guards handlers such as manageSubscription against rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageSubscription();
      }
    });
    target.adsSubscriptionText = Utils.findRequiredViewAsType(source, R.id.ads_subscription, "field 'adsSubscriptionText'", TextView.class);
    target.adsSubscribeText = Utils.findRequiredViewAsType(source, R.id.ads_subscribe, "field 'adsSubscribeText'", TextView.class);
    target.adsUnlimitedText = Utils.findRequiredViewAsType(source, R.id.ads_unlimited, "field 'adsUnlimitedText'", TextView.class);
    target.aboutVersionText = Utils.findRequiredViewAsType(source, R.id.about_version_text, "field 'aboutVersionText'", TextView.class);
    // The id text is tappable; onIdClick receives neither the view nor any argument.
    view = Utils.findRequiredView(source, R.id.about_id_text, "field 'aboutIdText' and method 'onIdClick'");
    target.aboutIdText = Utils.castView(view, R.id.about_id_text, "field 'aboutIdText'", TextView.class);
    aboutIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdClick();
      }
    });
    target.aboutCopyrightText = Utils.findRequiredViewAsType(source, R.id.about_copyright_text, "field 'aboutCopyrightText'", TextView.class);
    // downloadStylesButton is looked up as a TextView and receives no listener from this binder.
    target.downloadStylesButton = Utils.findRequiredViewAsType(source, R.id.download_styles_button, "field 'downloadStylesButton'", TextView.class);
    target.downloadStyleProgressLayout = Utils.findRequiredView(source, R.id.download_style_progress_layout, "field 'downloadStyleProgressLayout'");
    target.downloadStyleProgressText = Utils.findRequiredViewAsType(source, R.id.download_style_progress_text, "field 'downloadStyleProgressText'", TextView.class);
    target.downloadStyleProgressbar = Utils.findRequiredViewAsType(source, R.id.download_style_progressbar, "field 'downloadStyleProgressbar'", ProgressBar.class);
    target.notificationsContainer = Utils.findRequiredViewAsType(source, R.id.notifications_settings_container, "field 'notificationsContainer'", LinearLayout.class);
    // progressView and notificationsError are kept as plain View, so any View subclass in the
    // layout satisfies them.
    target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.notificationsError = Utils.findRequiredView(source, R.id.notifications_settings_error, "field 'notificationsError'");
    // From here on, views are bound only to click handlers, and the fragment gets no reference to
    // them.
    view = Utils.findRequiredView(source, R.id.staging_title, "method 'onStagingClick'");
    stagingTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStagingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_website, "method 'onOpenSiteClick'");
    openWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenSiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_feedback, "method 'onSendFeedback'");
    sendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.legal, "method 'onTermsClick'");
    legalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_with_friends, "method 'onShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifications_settings_try_again, "method 'onNotificationsTryAgain'");
    notificationsTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationsTryAgain();
      }
    });
    // This is the last required lookup. If any earlier lookup throws, the fragment fields and
    // listeners already set stay in place, because the constructor does not roll them back.
    view = Utils.findRequiredView(source, R.id.rate_app, "method 'onRateClick'");
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Calling unbind twice throws, so the owner must call it exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared first so the fragment stops referencing views from a
    // layout that is being discarded.
    target.saveOriginalSwitch = null;
    target.saveProcessedSwitch = null;
    target.onlineProcessingSwitch = null;
    target.stagingSwitchLayout = null;
    target.stagingHostTextView = null;
    target.stagingSwitch = null;
    target.adsManageText = null;
    target.adsSubscriptionText = null;
    target.adsSubscribeText = null;
    target.adsUnlimitedText = null;
    target.aboutVersionText = null;
    target.aboutIdText = null;
    target.aboutCopyrightText = null;
    target.downloadStylesButton = null;
    target.downloadStyleProgressLayout = null;
    target.downloadStyleProgressText = null;
    target.downloadStyleProgressbar = null;
    target.notificationsContainer = null;
    target.progressView = null;
    target.notificationsError = null;

    ((CompoundButton) saveOriginalSwitchView).setOnCheckedChangeListener(null);
    saveOriginalSwitchView = null;
    ((CompoundButton) saveProcessedSwitchView).setOnCheckedChangeListener(null);
    saveProcessedSwitchView = null;
    ((CompoundButton) onlineProcessingSwitchView).setOnCheckedChangeListener(null);
    onlineProcessingSwitchView = null;
    ((CompoundButton) stagingSwitchView).setOnCheckedChangeListener(null);
    stagingSwitchView = null;
    // Click listeners are removed the same way, including those on views the fragment never held.
    adsManageView.setOnClickListener(null);
    adsManageView = null;
    aboutIdView.setOnClickListener(null);
    aboutIdView = null;
    stagingTitleView.setOnClickListener(null);
    stagingTitleView = null;
    openWebsiteView.setOnClickListener(null);
    openWebsiteView = null;
    sendFeedbackView.setOnClickListener(null);
    sendFeedbackView = null;
    legalView.setOnClickListener(null);
    legalView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    notificationsTryAgainView.setOnClickListener(null);
    notificationsTryAgainView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;
  }
}
