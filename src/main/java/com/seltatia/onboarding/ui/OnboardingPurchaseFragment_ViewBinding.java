/*
 * ButterKnife binding for an OnboardingPurchaseFragment. The constructor resolves six views from
 * the source view into the fragment's fields: the terms and policy TextViews, three purchase
 * buttons and an auto-renewal price label. unbind() nulls them all, once.
 */
package com.seltatia.onboarding.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class OnboardingPurchaseFragment_ViewBinding implements Unbinder {
    private OnboardingPurchaseFragment target;

    public OnboardingPurchaseFragment_ViewBinding(OnboardingPurchaseFragment target, View source) {
        this.target = target;

        // Every lookup is required: if an id is missing or its view has another type, the
        // constructor throws and the fields after it stay unset.
        target.subscriptionsTerms = Utils.findRequiredViewAsType(source, R.id.subscription_terms, "field 'subscriptionsTerms'", TextView.class);
        target.subscriptionPolicy = Utils.findRequiredViewAsType(source, R.id.subscription_policy, "field 'subscriptionPolicy'", TextView.class);
        target.btnPurchaseMonth = Utils.findRequiredViewAsType(source, R.id.purchase_button_month, "field 'btnPurchaseMonth'", Button.class);
        target.btnPurchaseYear = Utils.findRequiredViewAsType(source, R.id.purchase_button_year, "field 'btnPurchaseYear'", Button.class);
        target.btnPurchase = Utils.findRequiredViewAsType(source, R.id.purchase_button, "field 'btnPurchase'", Button.class);
        target.autoRenewalPrice = Utils.findRequiredViewAsType(source, R.id.auto_renewal, "field 'autoRenewalPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local lets it be cleared before the views are nulled, so a repeat
        // call throws.
        OnboardingPurchaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscriptionsTerms = null;
        target.subscriptionPolicy = null;
        target.btnPurchaseMonth = null;
        target.btnPurchaseYear = null;
        target.btnPurchase = null;
        target.autoRenewalPrice = null;
    }
}
