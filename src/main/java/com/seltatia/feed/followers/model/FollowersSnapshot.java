/*
 * Holds a map of profiles keyed by string and returns its values as a fresh ArrayList in the map's
 * iteration order. Editing that list leaves the map unchanged, but the map itself is kept as
 * passed rather than copied.
 */
package com.seltatia.feed.followers.model;

import com.seltatia.profile.model.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowersSnapshot {
    private final Map<String, UserProfile> followers;

    public FollowersSnapshot(Map<String, UserProfile> followers) {
        this.followers = followers;
    }

    public List<UserProfile> toList() {
        return new ArrayList<>(followers.values());
    }
}
