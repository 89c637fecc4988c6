/*
 * Holds the views of a profile list item and turns taps on its photo, followers, following, share
 * and blocked-account details into calls on handler fields. The generated binding class wires
 * these methods, and each only forwards to its handler, so behaviour is decided by whoever assigns
 * those fields.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrevo.beta.R;
import com.seltatia.rx.ClickRelay;
import com.seltatia.rx.EmptyAction;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class MyProfileListViewHolder extends BaseViewHolder {
  @BindView(R.id.profile_username_text) TextView profileTextView;
  @BindView(R.id.photos_count_text) TextView photosCountText;
  @BindView(R.id.following_count_text) TextView followingCountText;
  @BindView(R.id.followers_count_text) TextView followersCountText;
  @BindView(R.id.profile_photo) ImageView profilePhoto;
  @BindView(R.id.following_section) View followingSection;
  @BindView(R.id.progress_bar) View progressBar;
  @BindView(R.id.blocked_account_view) View blockedAccountView;
  @BindView(R.id.blocked_account_text) TextView blockedAccountText;
  @BindView(R.id.blocked_account_details_action) View blockedAccountDetails;

  /**
   * Each handler starts as a ClickRelay or EmptyAction default and is package-private, so code in
   * this package can assign its own. Only the photo handler receives the clicked view.
   */
  h.c.b_2<View> profilePhotoClicks = new ClickRelay<>();
  h.c.a_2 followersClicks = new EmptyAction();
  h.c.a_2 followingClicks = new EmptyAction();
  h.c.a_2 blockedDetailsClicks = new EmptyAction();
  h.c.a_2 shareClicks = new EmptyAction();


  @OnClick(R.id.blocked_account_details_action)
  void onBlockedAccountDetailsAction() {
    blockedDetailsClicks.a();
  }

  @OnClick(R.id.followers_section)
  void onFollowersClick() {
    followersClicks.a();
  }

  @OnClick(R.id.following_section)
  public void onFollowingClick() {
    followingClicks.a();
  }

  @OnClick(R.id.profile_photo)
  void onProfilePhotoClick(View clicked) {
    profilePhotoClicks.a(clicked);
  }

  @OnClick(R.id.share_button)
  void onShareButtonClick() {
    shareClicks.a();
  }
}
