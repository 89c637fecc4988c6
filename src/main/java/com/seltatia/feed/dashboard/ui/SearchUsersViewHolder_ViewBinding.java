/*
 * Finds the search button, profile button and profile image in the source view by id and assigns
 * them to a SearchUsersViewHolder; unbind nulls them again. Only profileImageView is checked
 * against a type, ImageView, so the two buttons may be any View.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SearchUsersViewHolder_ViewBinding implements Unbinder {
  private SearchUsersViewHolder target;

  public SearchUsersViewHolder_ViewBinding(SearchUsersViewHolder target, View source) {
    this.target = target;

    target.searchButton = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.profileButton = Utils.findRequiredView(source, R.id.profile_button, "field 'profileButton'");
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchUsersViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchButton = null;
    target.profileButton = null;
    target.profileImageView = null;
  }
}
