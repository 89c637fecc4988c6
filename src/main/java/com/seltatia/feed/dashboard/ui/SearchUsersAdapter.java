/*
 * Shows a feed row with the current user's avatar and buttons for search and profile. bindHolder
 * casts the holder to SearchUsersViewHolder and hands it to bindUser. bindUser loads the avatar
 * from the profile manager and attaches each button to its Action. unbindHolder passes the holder
 * to recycleUser.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;

import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageOptions;
import com.seltatia.R;
import com.seltatia.callbacks.Action;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.recyclerview.LifecycleItem;

public class SearchUsersAdapter extends LifecycleItem {
    private final ImageLoader imageLoader;
    private final Action searchAction;
    private final Action profileAction;
    private final UserProfileManager profileSource;

    public SearchUsersAdapter(ImageLoader imageLoader, UserProfileManager source, Action search, Action profile) {
        this.imageLoader = imageLoader;
        this.searchAction = search;
        this.profileAction = profile;
        profileSource = source;
    }

    @Override
    public int getViewType() {
        return R.layout.feed_item_search_user;
    }

    @Override
    public ItemHolder createHolder() {
        return newViewHolder();
    }
    
    @Override
    public void unbindHolder(ItemHolder itemHolder) {
        recycleUser((SearchUsersViewHolder)itemHolder);
    }

    @Override
    public void bindHolder(ItemHolder itemHolder) {
        bindUser((SearchUsersViewHolder)itemHolder);
    }

    public SearchUsersViewHolder newViewHolder() {
        return new SearchUsersViewHolder();
    }

    public void bindUser(SearchUsersViewHolder holder) {
        // With no profile in the manager, no image request is made, so the crop and placeholder
        // options are not applied.
        if (profileSource.getProfile() != null) {
            ImageOptions options = new ImageOptions().circleCrop().placeholder(R.drawable.ic_default_userpic);
            // loadSequence gets the single short image URL plus the list of short image URLs. The
            // request carries circle crop and the default userpic placeholder into
            // profileImageView.
            imageLoader.loadSequence(profileSource.getProfile().getShortImageUrl(), profileSource.getProfile().getShortImageUrls()).withOptions(options).into(holder.profileImageView);
        }

        // Both listeners are set again on every bind. This replaces any left on a reused holder,
        // so each click reaches this item's actions.
        holder.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchAction.invoke();
            }
        });

        holder.profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileAction.invoke();
            }
        });
    }

    public void recycleUser(SearchUsersViewHolder holder) {

    }


}
