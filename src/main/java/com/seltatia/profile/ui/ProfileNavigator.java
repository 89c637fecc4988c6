/*
 * Chooses which profile screen to open: MyProfileActivity when UserProfileManager.isUsername()
 * accepts the profile's user id, otherwise UserProfileActivity with the profile passed along.
 */
package com.seltatia.profile.ui;

import android.app.Activity;

import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.profile.model.UserProfile;

import javax.inject.Inject;

public class ProfileNavigator
{
    private final UserProfileManager profileStore;

    @Inject
    public ProfileNavigator(UserProfileManager profileStore)
    {
        this.profileStore = profileStore;
    }

    public void openProfile(Activity activity, UserProfile profile)
    {
        // The check uses getUserId(), not getName().
        if (profileStore.isUsername(profile.getUserId()))
        {
            MyProfileActivity.start(activity);
        }
        else
        {
            UserProfileActivity.start(activity, profile);
        }
    }
}
