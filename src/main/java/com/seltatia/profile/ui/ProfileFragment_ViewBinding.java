/*
 * Binds the eleven view fields of ProfileFragment to views looked up by id in the inflated layout,
 * and clears them again on unbind. The constructor assigns every field from the source view, and
 * unbind sets each one to null. unbind also drops its reference to the fragment, so calling it a
 * second time throws IllegalStateException.
 */
package com.seltatia.profile.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  public ProfileFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string is passed along with each lookup so that a failed lookup can name the
    // field involved.
    target.profileView = butterknife.a.b_2.a(source, R.id.profile_view, "field 'profileView'", SwipeRefreshLayout.class);
    target.scrollToTopButton = butterknife.a.b_2.a(source, R.id.profile_scroll_to_top_button, "field 'scrollToTopButton'");
    target.rootView = butterknife.a.b_2.a(source, R.id.profile_root_view, "field 'rootView'", FrameLayout.class);
    target.profileListView = butterknife.a.b_2.a(source, R.id.profile_list_view, "field 'profileListView'", RecyclerView.class);
    target.loginView = butterknife.a.b_2.a(source, R.id.login_view, "field 'loginView'");
    target.phoneLoginButton = butterknife.a.b_2.a(source, R.id.phone_login_button, "field 'phoneLoginButton'");
    target.emailLoginButton = butterknife.a.b_2.a(source, R.id.email_login_button, "field 'emailLoginButton'");
    target.facebookLoginButton = butterknife.a.b_2.a(source, R.id.facebook_login_button, "field 'facebookLoginButton'");
    target.noItemsView = butterknife.a.b_2.a(source, R.id.no_items_view, "field 'noItemsView'");
    target.takePictureButton = butterknife.a.b_2.a(source, R.id.take_picture_button, "field 'takePictureButton'", Button.class);
    target.termsSubtitle = butterknife.a.b_2.a(source, R.id.terms_subtitle, "field 'termsSubtitle'", TextView.class);
  }

  /**
   * Nulls every bound field and then the target; ProfileFragment calls this from f() after its
   * requests are unsubscribed.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profileView = null;
    target.scrollToTopButton = null;
    target.rootView = null;
    target.profileListView = null;
    target.loginView = null;
    target.phoneLoginButton = null;
    target.emailLoginButton = null;
    target.facebookLoginButton = null;
    target.noItemsView = null;
    target.takePictureButton = null;
    target.termsSubtitle = null;

    this.target = null;
  }
}
