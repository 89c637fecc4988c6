/*
 * Connects the feed-terms screen's image, agree checkbox, agree text and to-feed button to
 * FeedTermsFragment fields. It also sends checkbox clicks to onAgreeClick and button clicks to
 * tryOpenFeed. The constructor binds against a view tree that already holds these ids. Unbind
 * nulls the fields, detaches both listeners and may run only once.
 */
package com.seltatia.feed.terms;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.images.AspectRatioImageView;

public final class FeedTermsFragment_ViewBinding implements Unbinder {
  private FeedTermsFragment target;

  /**
   * This and toFeedButtonView are kept here so unbind can still reach the clicked views after the
   * fragment's fields have been nulled.
   */
  private View agreeCheckboxView;

  private View toFeedButtonView;

  public FeedTermsFragment_ViewBinding(final FeedTermsFragment target, View source) {
    this.target = target;

    View view;
    target.aspectRatioImageView = Utils.findRequiredViewAsType(source, R.id.feed_terms_and_policy_image, "field 'aspectRatioImageView'", AspectRatioImageView.class);
    // The view is found once without a type, then castView checks that it is a CheckBox, so one
    // instance gets both the field and the listener. The description names both uses, so the error
    // for a missing id reports each one.
    view = Utils.findRequiredView(source, R.id.feed_terms_and_policy_checkbox, "field 'agreeCheckbox' and method 'onAgreeClick'");
    target.agreeCheckbox = Utils.castView(view, R.id.feed_terms_and_policy_checkbox, "field 'agreeCheckbox'", CheckBox.class);
    agreeCheckboxView = view;
    // Butter Knife's DebouncingOnClickListener drops repeat clicks that come in quick succession,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreeClick();
      }
    });
    target.agreeTextView = Utils.findRequiredViewAsType(source, R.id.feed_terms_and_policy_agree_text, "field 'agreeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_terms_and_policy_to_feed, "field 'toFeedButton' and method 'tryOpenFeed'");
    target.toFeedButton = Utils.castView(view, R.id.feed_terms_and_policy_to_feed, "field 'toFeedButton'", Button.class);
    toFeedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryOpenFeed();
      }
    });
  }

  @Override
  public void unbind() {
    FeedTermsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aspectRatioImageView = null;
    target.agreeCheckbox = null;
    target.agreeTextView = null;
    target.toFeedButton = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // fragment.
    agreeCheckboxView.setOnClickListener(null);
    agreeCheckboxView = null;
    toFeedButtonView.setOnClickListener(null);
    toFeedButtonView = null;
  }
}
