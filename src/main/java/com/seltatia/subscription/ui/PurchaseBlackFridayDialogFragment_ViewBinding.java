/*
 * Binds the views of a PurchaseBlackFridayDialogFragment layout to its fields and later releases
 * them. The constructor looks each id up under the given root and stores the result, and unbind
 * clears the same fields once per binding object.
 */
package com.seltatia.subscription.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public final class PurchaseBlackFridayDialogFragment_ViewBinding implements Unbinder {
  private PurchaseBlackFridayDialogFragment target;

  public PurchaseBlackFridayDialogFragment_ViewBinding(PurchaseBlackFridayDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent under source, so a layout missing any of these
    // views fails here rather than later through a null field.
    target.vClose = Utils.findRequiredView(source, R.id.vClose, "field 'vClose'");
    // This id comes from the com.seltatia R class, while the others come from the imported R.
    target.ivTitle = Utils.findRequiredViewAsType(source, com.seltatia.R.id.ivTitle, "field 'ivTitle'", ImageView.class);
    target.vContentContainer = Utils.findRequiredView(source, R.id.vContentContainer, "field 'vContentContainer'");
    target.vOriginalPrice = Utils.findRequiredViewAsType(source, R.id.vOriginalPrice, "field 'vOriginalPrice'", TextView.class);
    target.vSpecialOffer = Utils.findRequiredViewAsType(source, R.id.vSpecialOffer, "field 'vSpecialOffer'", TextView.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tvOffer, "field 'tvOffer'", TextView.class);
    target.vSubscribe = Utils.findRequiredView(source, R.id.vSubscribe, "field 'vSubscribe'");
    target.vProgress = Utils.findRequiredView(source, R.id.vProgress, "field 'vProgress'");
  }

  @Override
  public void unbind() {
    PurchaseBlackFridayDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails the check above.
    this.target = null;

    target.vClose = null;
    target.ivTitle = null;
    target.vContentContainer = null;
    target.vOriginalPrice = null;
    target.vSpecialOffer = null;
    target.tvOffer = null;
    target.vSubscribe = null;
    target.vProgress = null;
  }
}
