/*
 * Connects the views of the StylesActivity layout to the activity's fields, and later clears them.
 * The constructor finds each view by id under source, checks its class where one is given, and
 * assigns it to the matching field on target. unbind sets every one of those fields back to null
 * and drops the target. The two calls run once each in that order, and a second unbind throws.
 */
package com.seltatia.styles.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;
import com.seltatia.widgets.AlphaImageView;

public class StylesActivity_ViewBinding<T extends StylesActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here with an exception
   * naming the field from its description string, rather than later on a null field.
   */
  public StylesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.styles_root_view, "field 'rootView'", ViewGroup.class);
    target.bluredImage = Utils.findRequiredViewAsType(source, R.id.blured_image, "field 'bluredImage'", ImageView.class);
    target.originalImage = Utils.findRequiredViewAsType(source, R.id.original_image, "field 'originalImage'", ImageView.class);
    target.prismaWatermark = Utils.findRequiredViewAsType(source, R.id.prisma_watermark, "field 'prismaWatermark'", ImageView.class);
    // Typed lookups also check the view's class, so replacing this view in the layout with a
    // different class makes binding fail at once.
    target.processedImage = Utils.findRequiredViewAsType(source, R.id.processed_image, "field 'processedImage'", AlphaImageView.class);
    target.styleGestureView = Utils.findRequiredViewAsType(source, R.id.style_gesture_view, "field 'styleGestureView'", StyleGestureView.class);
    target.alphaText = Utils.findRequiredViewAsType(source, R.id.alpha_text, "field 'alphaText'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProcessProgressView.class);
    // Untyped lookups assign a plain View, so the layout may use any view class for these ids.
    target.processErrorLayout = Utils.findRequiredView(source, R.id.process_error_layout, "field 'processErrorLayout'");
    target.styleDragLayout = Utils.findRequiredView(source, R.id.style_drag_layout, "field 'styleDragLayout'");
    target.removeStyleArea = Utils.findRequiredViewAsType(source, R.id.remove_style_area, "field 'removeStyleArea'", ImageView.class);
    target.processErrorTitle = Utils.findRequiredViewAsType(source, R.id.process_error_title, "field 'processErrorTitle'", TextView.class);
    target.processErrorMessage = Utils.findRequiredViewAsType(source, R.id.process_error_message, "field 'processErrorMessage'", TextView.class);
    target.processRetryButton = Utils.findRequiredView(source, R.id.process_retry_button, "field 'processRetryButton'");
    target.backButton = Utils.findRequiredView(source, R.id.styles_back_button, "field 'backButton'");
    target.stylesList = Utils.findRequiredViewAsType(source, R.id.styles_list, "field 'stylesList'", RecyclerView.class);
    target.sharePrismaButton = Utils.findRequiredView(source, R.id.share_prisma, "field 'sharePrismaButton'");
    target.storeButton = Utils.findRequiredView(source, R.id.store_button, "field 'storeButton'");
    target.cropImage = Utils.findRequiredView(source, R.id.crop_image, "field 'cropImage'");
    target.segmentationButton = Utils.findRequiredViewAsType(source, R.id.segmentation_image, "field 'segmentationButton'", ImageButton.class);
    target.lqModeButton = Utils.findRequiredViewAsType(source, R.id.lq_mode_button, "field 'lqModeButton'", Button.class);
    target.hqModeButton = Utils.findRequiredViewAsType(source, R.id.hq_mode_button, "field 'hqModeButton'", Button.class);
    target.tooltipTextSubscription = Utils.findRequiredViewAsType(source, R.id.tooltip_text_subscription, "field 'tooltipTextSubscription'", TextView.class);
    target.tooltipTopArrow = Utils.findRequiredView(source, R.id.tooltip_top_arrow, "field 'tooltipTopArrow'");
  }

  @Override
  public void unbind() {
    // Copied to a local first so that the null check and all the clearing act on one reference.
    T target = this.target;
    // A second unbind is reported as an error instead of being ignored silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity holds no references to the views, so they can be
    // released while the activity object lives on.
    target.rootView = null;
    target.bluredImage = null;
    target.originalImage = null;
    target.prismaWatermark = null;
    target.processedImage = null;
    target.styleGestureView = null;
    target.alphaText = null;
    target.progressLayout = null;
    target.processErrorLayout = null;
    target.styleDragLayout = null;
    target.removeStyleArea = null;
    target.processErrorTitle = null;
    target.processErrorMessage = null;
    target.processRetryButton = null;
    target.backButton = null;
    target.stylesList = null;
    target.sharePrismaButton = null;
    target.storeButton = null;
    target.cropImage = null;
    target.segmentationButton = null;
    target.lqModeButton = null;
    target.hqModeButton = null;
    target.tooltipTextSubscription = null;
    target.tooltipTopArrow = null;

    // Marks this binding as spent; any later unbind call hits the check above.
    this.target = null;
  }
}
