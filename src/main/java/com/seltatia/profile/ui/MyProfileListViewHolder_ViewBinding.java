/*
 * Connects a MyProfileListViewHolder to its item view. Each required view is looked up by id in
 * source and assigned to its holder field. Clickable views also get a ButterKnife
 * DebouncingOnClickListener that calls the matching holder method. The five clickable views are
 * kept in private fields so unbind can detach their listeners; the followers section and share
 * button exist only for clicks and are never assigned to the holder.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class MyProfileListViewHolder_ViewBinding<T extends MyProfileListViewHolder> implements Unbinder {
  protected T target;

  private View profilePhotoView;
  private View followingSectionView;
  private View blockedDetailsView;

  private View followersSectionView;
  private View shareButtonView;

  public MyProfileListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description when the id is absent or the view
    // has another type, so a layout lacking any of these views fails at bind time rather than at
    // first use.
    target.profileTextView = Utils.findRequiredViewAsType(source, R.id.profile_username_text, "field 'profileTextView'", TextView.class);
    target.photosCountText = Utils.findRequiredViewAsType(source, R.id.photos_count_text, "field 'photosCountText'", TextView.class);
    target.followingCountText = Utils.findRequiredViewAsType(source, R.id.following_count_text, "field 'followingCountText'", TextView.class);
    target.followersCountText = Utils.findRequiredViewAsType(source, R.id.followers_count_text, "field 'followersCountText'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, remembered
    // for unbind, and given a listener. Its description names both uses, so an error points at
    // either.
    View profilePhotoView = Utils.findRequiredView(source, R.id.profile_photo, "field 'profilePhoto' and method 'onProfilePhotoClick'");
    target.profilePhoto = Utils.castView(profilePhotoView, R.id.profile_photo, "field 'profilePhoto'", ImageView.class);
    this.profilePhotoView = profilePhotoView;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap reaches onProfilePhotoClick once.
    profilePhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onProfilePhotoClick(v);
      }
    });
    View followingSectionView = Utils.findRequiredView(source, R.id.following_section, "field 'followingSection' and method 'onFollowingClick'");
    target.followingSection = followingSectionView;
    this.followingSectionView = followingSectionView;
    followingSectionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onFollowingClick();
      }
    });
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.blockedAccountView = Utils.findRequiredView(source, R.id.blocked_account_view, "field 'blockedAccountView'");
    target.blockedAccountText = Utils.findRequiredViewAsType(source, R.id.blocked_account_text, "field 'blockedAccountText'", TextView.class);
    View blockedDetailsView = Utils.findRequiredView(source, R.id.blocked_account_details_action, "field 'blockedAccountDetails' and method 'onBlockedAccountDetailsAction'");
    target.blockedAccountDetails = blockedDetailsView;
    this.blockedDetailsView = blockedDetailsView;
    blockedDetailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBlockedAccountDetailsAction();
      }
    });
    // followers_section has no holder field, so only the private reference keeps it. Its
    // description names the method alone.
    View followersSectionView = Utils.findRequiredView(source, R.id.followers_section, "method 'onFollowersClick'");
    this.followersSectionView = followersSectionView;
    followersSectionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onFollowersClick();
      }
    });
    View shareButtonView = Utils.findRequiredView(source, R.id.share_button, "method 'onShareButtonClick'");
    this.shareButtonView = shareButtonView;
    shareButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShareButtonClick();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.profileTextView = null;
    target.photosCountText = null;
    target.followingCountText = null;
    target.followersCountText = null;
    target.profilePhoto = null;
    target.followingSection = null;
    target.progressBar = null;
    target.blockedAccountView = null;
    target.blockedAccountText = null;
    target.blockedAccountDetails = null;

    // Removing the listeners stops the item views from calling into the holder after unbinding.
    // The private view fields exist only for this step.
    profilePhotoView.setOnClickListener(null);
    profilePhotoView = null;
    followingSectionView.setOnClickListener(null);
    followingSectionView = null;
    blockedDetailsView.setOnClickListener(null);
    blockedDetailsView = null;
    followersSectionView.setOnClickListener(null);
    followersSectionView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    // Nulled last, so a repeated unbind fails the check at the top instead of calling
    // setOnClickListener on already-nulled view fields.
    this.target = null;
  }
}
