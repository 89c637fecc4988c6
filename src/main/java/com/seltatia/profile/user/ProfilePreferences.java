/*
 * Keeps the signed-in user's profile in memory, in a BehaviorRelay, and in a private
 * SharedPreferences file. Reads go through getProfile, which loads from preferences only while the
 * relay holds no value. saveProfile and clearProfile update the relay first and then write or wipe
 * the file, so in-memory readers see a change before the asynchronous apply() reaches disk.
 */
package com.seltatia.profile.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.profile.model.UserProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ProfilePreferences {

    private final SharedPreferences prefs;
    BehaviorRelay<UserProfile> profileHolder = BehaviorRelay.create();

    public ProfilePreferences(Context context) {
        prefs = context.getSharedPreferences("prisma_user_profile", Context.MODE_PRIVATE);
    }

    UserProfile getProfile() {
        loadFromPrefs();
        return profileHolder.getValue();
    }

    private void loadFromPrefs() {
        // Once the relay has a value it wins, so preferences are read at most once per instance
        // unless nothing was stored. After clearProfile the empty profile is returned without
        // reading the file again.
        if (profileHolder.getValue() == null) {
            if (prefs.contains("id")) {
                final String userId = prefs.getString("id", null);
                final String name = prefs.getString("username", null);
                final String bio = prefs.getString("photo_url", null);
                final Set<String> imageUrls = prefs.getStringSet("set_photo_url", null);
                // A missing set gives an empty list. The URLs are saved as a HashSet, so their
                // order is not kept across a reload.
                final ArrayList<String> shortTags = imageUrls != null ? new ArrayList<>(imageUrls) : new ArrayList<>();
                final int postCount = prefs.getInt("followers_count", 0);
                final int followerCount = prefs.getInt("followings_count", 0);
                final long createdAt = prefs.getLong("post_count", 0L);
                final boolean isBanned = prefs.getBoolean("banned", false);
                final boolean isBannedPosts = prefs.getBoolean("banned_posts", false);
                // The following and follower flags, the external URL and the posts are not stored,
                // so a reloaded profile has false, null and an empty list for them.
                final UserProfile profile = new UserProfile(
                        userId, name, bio,
                        shortTags, createdAt, postCount,
                        followerCount, false, false, isBanned,
                        isBannedPosts, null, new ArrayList<>()
                );
                profileHolder.accept(profile);
            }
        }
    }

    void saveProfile(UserProfile profile) {
        profileHolder.accept(profile);
        prefs.edit()
                .putString("id", profile.getUserId())
                .putString("username", profile.getName())
                .putString("photo_url", profile.getImageUrl())
                .putLong("post_count", profile.getPostCount())
                .putInt("followers_count", profile.getFollowerCount())
                .putInt("followings_count", profile.getFollowingCount())
                .putStringSet("set_photo_url", new HashSet<>(profile.getShortImageUrls()))
                .putBoolean("banned", profile.getBanned())
                .putBoolean("banned_posts", profile.getBannedPosts())
                .apply();
    }

    public void clearProfile() {
        profileHolder.accept(UserProfile.empty());
        prefs.edit()
                .clear()
                .apply();
    }
}
