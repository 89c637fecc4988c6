/*
 * Connects a ProcessingActivity to the views of its inflated layout, sends clicks on seven views
 * to activity methods, and later undoes all of it. The constructor looks up each required view
 * under the source view, checks its type and stores it in an activity field. Six clickable views
 * are stored in the activity, and the retry button is kept only here. Every clickable view gets a
 * debouncing click listener that calls the activity. unbind must run after the constructor and at
 * most once: it nulls the activity's fields and removes the listeners through the private copies
 * kept here.
 */
package com.seltatia.styles.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.AlphaImageView;
import com.seltatia.widgets.ProgressFloatingButton;

public final class ProcessingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and also used as the marker that the binding is already unbound.
   */
  private ProcessingActivity target;

  /**
   * Private copies of the clickable views let unbind remove listeners after the activity's own
   * fields have been nulled. retryButtonView is the only reference to the retry button.
   */
  private View backButtonView;

  private View lqModeButtonView;

  private View hqModeButtonView;

  private View saveButtonView;

  private View settingsButtonView;

  private View shareButtonView;

  private View retryButtonView;

  public ProcessingActivity_ViewBinding(final ProcessingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so it can be saved both in the activity and in a private
    // field before its listener is attached.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.styles_root_view, "field 'rootView'", ViewGroup.class);
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.blured_image, "field 'bgImageView'", ImageView.class);
    target.originalImageView = Utils.findRequiredViewAsType(source, R.id.original_image, "field 'originalImageView'", ImageView.class);
    target.processedImageView = Utils.findRequiredViewAsType(source, R.id.processed_image, "field 'processedImageView'", AlphaImageView.class);
    target.gestureView = Utils.findRequiredViewAsType(source, R.id.style_gesture_view, "field 'gestureView'", StyleGestureView.class);
    target.alphaLabel = Utils.findRequiredViewAsType(source, R.id.alpha_text, "field 'alphaLabel'", TextView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.process_error_layout, "field 'errorLayout'");
    target.processErrorTitle = Utils.findRequiredViewAsType(source, R.id.process_error_title, "field 'processErrorTitle'", TextView.class);
    target.processErrorMessage = Utils.findRequiredViewAsType(source, R.id.process_error_message, "field 'processErrorMessage'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProcessingProgressView.class);
    view = Utils.findRequiredView(source, R.id.styles_back_button, "field 'backButton' and method 'onBackClick'");
    target.backButton = view;
    backButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before it
    // re-enables itself, so a quick double tap reaches onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.styleDragLayout = Utils.findRequiredView(source, R.id.style_drag_layout, "field 'styleDragLayout'");
    target.removeStyleArea = Utils.findRequiredViewAsType(source, R.id.remove_style_area, "field 'removeStyleArea'", ImageView.class);
    target.stylesRecyclerView = Utils.findRequiredViewAsType(source, R.id.styles_list, "field 'stylesRecyclerView'", RecyclerView.class);
    target.qualityButtons = Utils.findRequiredView(source, R.id.styles_quality_buttons, "field 'qualityButtons'");
    view = Utils.findRequiredView(source, R.id.lq_mode_button, "field 'lqModeButton' and method 'onSdClick'");
    // The view is first looked up untyped so the listener can be attached. castView then checks it
    // is a TextView before storing it.
    target.lqModeButton = Utils.castView(view, R.id.lq_mode_button, "field 'lqModeButton'", TextView.class);
    lqModeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the back button, the clicked view is passed on, so onSdClick and onHdClick
        // receive the button that was pressed.
        target.onSdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hq_mode_button, "field 'hqModeButton' and method 'onHdClick'");
    target.hqModeButton = Utils.castView(view, R.id.hq_mode_button, "field 'hqModeButton'", TextView.class);
    hqModeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onSaveClick'");
    target.saveButton = Utils.castView(view, R.id.save, "field 'saveButton'", ProgressFloatingButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'settingsButton' and method 'onSettingsClick'");
    target.settingsButton = view;
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_prisma, "field 'shareButton' and method 'onShareClick'");
    target.shareButton = Utils.castView(view, R.id.share_prisma, "field 'shareButton'", ProgressFloatingButton.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    target.flexboxLayout = Utils.findRequiredView(source, R.id.flexbox_layout, "field 'flexboxLayout'");
    // The retry button has no activity field, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.process_retry_button, "method 'onErrorRetryClick'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProcessingActivity target = this.target;
    // A second unbind call fails here instead of calling methods on listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.bgImageView = null;
    target.originalImageView = null;
    target.processedImageView = null;
    target.gestureView = null;
    target.alphaLabel = null;
    target.errorLayout = null;
    target.processErrorTitle = null;
    target.processErrorMessage = null;
    target.progressLayout = null;
    target.backButton = null;
    target.styleDragLayout = null;
    target.removeStyleArea = null;
    target.stylesRecyclerView = null;
    target.qualityButtons = null;
    target.lqModeButton = null;
    target.hqModeButton = null;
    target.saveButton = null;
    target.settingsButton = null;
    target.shareButton = null;
    target.flexboxLayout = null;

    // Listeners are removed because each one captures the activity. If they stayed on views that
    // outlive it, the activity would remain reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    lqModeButtonView.setOnClickListener(null);
    lqModeButtonView = null;
    hqModeButtonView.setOnClickListener(null);
    hqModeButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
