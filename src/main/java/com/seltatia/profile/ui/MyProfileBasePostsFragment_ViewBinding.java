/*
 * Binds views from a layout into fields of a MyProfileBasePostsFragment and wires the take-picture
 * button to the fragment's onTakePictureClick$prisma_betaRelease(). unbind() clears the same
 * fields and the listener. The constructor must run before unbind(). unbind() works only once,
 * because target is null after the first call.
 */
package com.seltatia.profile.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class MyProfileBasePostsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which marks the binding as cleared.
   */
  private MyProfileBasePostsFragment target;

  /**
   * Kept so that unbind() can remove the listener set on it.
   */
  private View takePictureButton;

  public MyProfileBasePostsFragment_ViewBinding(final MyProfileBasePostsFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired helpers throw when the id is absent or the view has another
    // type, so a layout missing any of these ids fails here.
    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
    target.noItemView = Utils.findRequiredView(source, R.id.no_items_view, "field 'noItemView'");
    view = Utils.findRequiredView(source, R.id.take_picture_button, "method 'onTakePictureClick$prisma_betaRelease'");
    takePictureButton = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePictureClick$prisma_betaRelease();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileBasePostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails the check above.
    this.target = null;

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
    target.noItemView = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    takePictureButton.setOnClickListener(null);
    takePictureButton = null;
  }
}
