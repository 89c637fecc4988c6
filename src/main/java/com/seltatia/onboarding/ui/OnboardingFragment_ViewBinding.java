/*
 * ButterKnife binding that fills an OnboardingFragment's image, title and description views from a
 * source view and nulls them on unbind().
 */
package com.seltatia.onboarding.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.onboarding.widget.OnboardingImageView;

public final class OnboardingFragment_ViewBinding implements Unbinder {
    private OnboardingFragment target;

    public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, naming the
        // field in the message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.onboarding_image_view, "field 'imageView'", OnboardingImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.onboarding_title, "field 'titleView'", TextView.class);
        target.descView = Utils.findRequiredViewAsType(source, R.id.onboarding_desc, "field 'descView'", TextView.class);
    }

    @Override
    public void unbind() {
        OnboardingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind() fail the check above.
        this.target = null;

        target.imageView = null;
        target.titleView = null;
        target.descView = null;
    }
}
