/*
 * Converts the API's user model into the app's profile model in one static call. Null follower and
 * following counts become 0 and null flags become false. Id, name, image URLs, post count and
 * external URL pass through unchanged, and FeedMapper converts the posts.
 */
package com.seltatia.profile.user;

import static com.seltatia.util.FirstNonNull.firstNonNull;

import com.seltatia.feed.cache.FeedMapper;
import com.seltatia.profile.model.UserProfile;

public class ProfileMapper {
    public static UserProfile fromApiUser(final com.seltatia.model.UserProfile source) {
        return new UserProfile(
                source.getId(),
                source.getUsername(),
                source.getImageUrl(),
                source.getImageUrlSet(),
                source.getPostCount(),
                firstNonNull(source.getFollowerCount(), 0),
                firstNonNull(source.getFollowingCount(), 0),
                firstNonNull(source.isFollowing(), false).booleanValue(),
                firstNonNull(source.isFollower(), false).booleanValue(),
                firstNonNull(source.getBanned(), false).booleanValue(),
                firstNonNull(source.getBannedPosts(), false).booleanValue(),
                source.getExternalUrl(),
                FeedMapper.INSTANCE.fromList(source.getPosts())
        );
    }
}
