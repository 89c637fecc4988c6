/*
 * Connects PurchaseDialogFragment's bound view fields to the views in its inflated layout, and
 * clears them again. The constructor looks up each view by id under the given root and assigns it
 * to the matching field. unbind sets every one of those fields back to null and drops the target,
 * which is why the fragment null-checks its price views after unbinding.
 */
package com.seltatia.subscription.ui;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class PurchaseDialogFragment_ViewBinding<T extends PurchaseDialogFragment> implements Unbinder {
  protected T target;

  public PurchaseDialogFragment_ViewBinding(T target, View source) {
    // Kept so that unbind can reach the same fragment. It is cleared at the end of unbind.
    this.target = target;

    target.buyMonthButton = Utils.a(source, R.id.buy_month_button, "field 'buyMonthButton'", ConstraintLayout.class);
    target.buyYearButton = Utils.a(source, R.id.buy_year_button, "field 'buyYearButton'", ConstraintLayout.class);
    target.cancelLayout = Utils.a(source, R.id.cancel_layout_purchase, "field 'cancelLayout'", LinearLayout.class);
    target.cancelButton = Utils.a(source, R.id.btn_high_res_cancel, "field 'cancelButton'", ImageButton.class);
    target.subscriptionsTerms = Utils.a(source, R.id.subscription_terms, "field 'subscriptionsTerms'", TextView.class);
    target.subscriptionPolicy = Utils.a(source, R.id.subscription_policy, "field 'subscriptionPolicy'", TextView.class);
    target.monthPrice = Utils.a(source, R.id.month_price, "field 'monthPrice'", TextView.class);
    target.yearPrice = Utils.a(source, R.id.year_price, "field 'yearPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyMonthButton = null;
    target.buyYearButton = null;
    target.cancelLayout = null;
    target.cancelButton = null;
    target.subscriptionsTerms = null;
    target.subscriptionPolicy = null;
    target.monthPrice = null;
    target.yearPrice = null;

    this.target = null;
  }
}
