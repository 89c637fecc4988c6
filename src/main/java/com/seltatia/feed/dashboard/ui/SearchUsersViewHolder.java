/*
 * Holds the search button, profile button and profile image of a row; ButterKnife fills these
 * package-private fields from the row's layout by id.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

class SearchUsersViewHolder extends ItemHolder {

  @BindView(R.id.search_button)
  View searchButton;

  @BindView(R.id.profile_button)
  View profileButton;

  @BindView(R.id.profile_image)
  ImageView profileImageView;
}
