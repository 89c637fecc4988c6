/*
 * Binds LegalActivity's toolbar and three click targets from an inflated view tree, and later
 * undoes that binding. The constructor looks up each view by id, failing if one is absent, and
 * attaches debouncing listeners that forward clicks to the activity's terms, privacy-policy and
 * withdraw-consent handlers. The clickable views are kept in fields so unbind can detach them.
 */
package com.seltatia.consent;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public final class LegalActivity_ViewBinding implements Unbinder {
  private LegalActivity target;

  private View privacyPolicyView;

  private View withdrawConsentView;

  private View termsOfUseView;

  @SuppressWarnings("unchecked")
  public LegalActivity_ViewBinding(final LegalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a Toolbar; the string
    // only labels that error.
    target.toolbar = ((Toolbar) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class));
    view = butterknife.internal.Utils.findRequiredView(source, com.seltatia.R.id.terms_of_use, "method 'onTermsClick'");
    termsOfUseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.seltatia.R.id.privacy_policy, "method 'onPrivacyPolicyUrl'");
    privacyPolicyView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyUrl();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.seltatia.R.id.withdraw_consent, "method 'onWithdrawConsent'");
    withdrawConsentView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithdrawConsent();
      }
    });
  }

  /**
   * Works once: a second call finds target null and throws. Clearing the listeners stops the views
   * from reaching the activity through the anonymous listener classes.
   */
  @Override
  public void unbind() {
    LegalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    withdrawConsentView.setOnClickListener(null);
    withdrawConsentView = null;
  }
}
