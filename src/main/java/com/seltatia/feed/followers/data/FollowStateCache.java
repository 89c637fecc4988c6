/*
 * Overrides a profile's own following flag with follow and unfollow actions recorded locally,
 * keyed by user id string.
 */
package com.seltatia.feed.followers.data;

import com.seltatia.profile.model.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class FollowStateCache {
    /**
     * A plain HashMap with no locking, and no entry is ever removed, so a recorded state lasts for
     * the life of this instance.
     */
    private final Map<String, Boolean> followStates = new HashMap<>();

    public boolean isFollowed(UserProfile userProfile) {
        // A recorded state wins over the profile: after markUnfollowed("a"), a profile with id "a"
        // whose getFollowing() is true still reports false.
        if (followStates.containsKey(userProfile.getUserId())) {
            return followStates.get(userProfile.getUserId());
        } else {
            return userProfile.getFollowing();
        }
    }

    public void markFollowed(String userId) {
        followStates.put(userId, true);
    }

    public void markUnfollowed(String userId) {
        followStates.put(userId, false);
    }
}
