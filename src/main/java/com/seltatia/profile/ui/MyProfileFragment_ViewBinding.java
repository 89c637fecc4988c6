/*
 * Binds the views of a profile layout to fields of a MyProfileFragment and wires eight clickable
 * views to its handler methods, then undoes all of it in unbind. The constructor looks up each
 * view by resource id inside the given source view, casts the typed ones, and keeps every click
 * target in a private field so unbind can later detach its listener. Unbind may run only once: it
 * drops the target reference first, nulls every bound field on the fragment, then removes each
 * listener.
 */
package com.seltatia.profile.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null value marks the bindings as
   * already released, which unbind checks.
   */
  private MyProfileFragment target;

  /**
   * Each of these view fields keeps a view that received a click listener, only so unbind can
   * detach that listener later.
   */
  private View viewProfilePhoto;

  private View viewPhoneLogin;

  private View viewEmailLogin;

  private View viewFacebookLogin;

  private View viewFollowersSection;

  private View viewFollowingSection;

  private View viewBlockedAccountDetailsAction;

  private View viewMenu;

  /**
   * Every lookup goes through ButterKnife's findRequired helpers, which throw if the id is missing
   * from source. The layout must therefore contain all these ids. The quoted strings only name the
   * field or method in that error.
   */
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view before it is stored and wired.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.user_profile_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.rootView = Utils.findRequiredView(source, R.id.profile_root_view, "field 'rootView'");
    target.profileView = Utils.findRequiredView(source, R.id.profile_view, "field 'profileView'");
    target.loginView = Utils.findRequiredView(source, R.id.login_view, "field 'loginView'");
    target.termsSubtitle = Utils.findRequiredViewAsType(source, R.id.terms_subtitle, "field 'termsSubtitle'", TextView.class);
    target.profileTextView = Utils.findRequiredViewAsType(source, R.id.profile_username_text, "field 'profileTextView'", TextView.class);
    target.photosCountText = Utils.findRequiredViewAsType(source, R.id.photos_count_text, "field 'photosCountText'", TextView.class);
    target.followingCountText = Utils.findRequiredViewAsType(source, R.id.following_count_text, "field 'followingCountText'", TextView.class);
    target.followersCountText = Utils.findRequiredViewAsType(source, R.id.followers_count_text, "field 'followersCountText'", TextView.class);
    // The profile photo is both a bound ImageView field and a click target. It is found once, cast
    // for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.profile_photo, "field 'profilePhoto' and method 'onProfilePhotoClick'");
    target.profilePhoto = Utils.castView(view, R.id.profile_photo, "field 'profilePhoto'", ImageView.class);
    viewProfilePhoto = view;
    // DebouncingOnClickListener forwards clicks to doClick while ignoring rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePhotoClick(p0);
      }
    });
    target.blockedAccountView = Utils.findRequiredView(source, R.id.blocked_account_view, "field 'blockedAccountView'");
    target.blockedAccountText = Utils.findRequiredViewAsType(source, R.id.blocked_account_text, "field 'blockedAccountText'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.user_profile_tabs, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.user_profile_pager, "field 'pager'", ViewPager.class);
    // The login buttons have no field on the fragment; only their click handlers are bound.
    view = Utils.findRequiredView(source, R.id.phone_login_button, "method 'onPhoneLoginClick'");
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_login_button, "method 'onEmailLoginClick'");
    viewEmailLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_login_button, "method 'onFacebookLoginClick'");
    viewFacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.followers_section, "method 'onFollowersClick'");
    viewFollowersSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.following_section, "method 'onFollowingClick'");
    viewFollowingSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.blocked_account_details_action, "method 'onBlockedAccountDetailsAction'");
    viewBlockedAccountDetailsAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockedAccountDetailsAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onMenuClick'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like the photo handler, the menu handler receives the clicked view; the other handlers
        // take no argument.
        target.onMenuClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field cleared before any other step. A second unbind
    // call then hits the null check and throws instead of repeating the work.
    MyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the fragment's references to the bound views.
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.rootView = null;
    target.profileView = null;
    target.loginView = null;
    target.termsSubtitle = null;
    target.profileTextView = null;
    target.photosCountText = null;
    target.followingCountText = null;
    target.followersCountText = null;
    target.profilePhoto = null;
    target.blockedAccountView = null;
    target.blockedAccountText = null;
    target.tabLayout = null;
    target.pager = null;

    // Each anonymous listener captures target, so leaving a listener attached would keep the
    // fragment reachable from that view.
    viewProfilePhoto.setOnClickListener(null);
    viewProfilePhoto = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewEmailLogin.setOnClickListener(null);
    viewEmailLogin = null;
    viewFacebookLogin.setOnClickListener(null);
    viewFacebookLogin = null;
    viewFollowersSection.setOnClickListener(null);
    viewFollowersSection = null;
    viewFollowingSection.setOnClickListener(null);
    viewFollowingSection = null;
    viewBlockedAccountDetailsAction.setOnClickListener(null);
    viewBlockedAccountDetailsAction = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
