package com.seltatia.profile.model;

import com.seltatia.feed.model.FeedItem;
import com.seltatia.appcheck.ImageUrls;
import com.seltatia.util.NumberFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable value object for a profile. All fields are final except name and following, and
 * only name has a setter, so the with*() methods return new instances instead of changing this
 * one.
 */
public class UserProfile implements Serializable
{
    private final String userId;
    private final String imageUrl;
    private final List<String> imageUrls;
    private final long postCount;
    private final int followerCount;
    private final int followingCount;
    private final String externalUrl;
    private final List<FeedItem> posts;
    private String name;
    private boolean following;
    private final boolean follower;
    private final boolean banned;
    private final boolean bannedPosts;

    public static UserProfile empty()
    {
        // Placeholder profile with a null userId and an empty name, so hasName() is false. It gets
        // fresh empty lists, so getShortImageUrls() never hits the null branch.
        return new UserProfile(null, "", "", new ArrayList<>(), 0, 0, 0, false, false, false, false, "", new ArrayList<>());
    }

    public UserProfile(String userId, String userName, String imageUrl, List<String> imageUrls, long postCount, int followerCount, int followingCount,
                       boolean following, boolean follower, boolean banned, boolean bannedPosts, String externalUrl, List<FeedItem> posts)
    {
        this.userId = userId;
        this.name = userName;
        this.imageUrl = imageUrl;
        this.imageUrls = imageUrls;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.postCount = postCount;
        this.following = following;
        this.follower = follower;
        this.banned = banned;
        this.bannedPosts = bannedPosts;
        this.externalUrl = externalUrl;
        this.posts = posts;
    }

    public boolean hasName()
    {
        return !NumberFormatter.isNullOrEmpty(name);
    }

    public String getUserId()
    {
        return userId;
    }

    public String getName()
    {
        return name;
    }

    public long getPostCount()
    {
        return postCount;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    /**
     * Runs imageUrl through the same ImageUrls.withWidth(..., 100) call as each of imageUrls.
     */
    public String getShortImageUrl()
    {
        return truncateWithResize(imageUrl);
    }

    public List<String> getShortImageUrls()
    {
        // imageUrls is null on instances made by copy(). In that case callers get an empty list.
        if (imageUrls != null)
        {
            // Works on a copy, so the shared imageUrls list, which the with*() methods also pass
            // along, is never changed.
            List<String> shortUrls = new ArrayList<>(this.imageUrls);
            for (int i = 0; i < shortUrls.size(); i++)
            {
                shortUrls.set(i, truncateWithResize(shortUrls.get(i)));
            }
            return shortUrls;
        }

        return new ArrayList<>();
    }

    private String truncateWithResize(String url)
    {
        return ImageUrls.withWidth(url, 100);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    // Copy without imageUrl and imageUrls.
    public UserProfile copy()
    {
        // The imageUrls and posts lists are shared with this instance, not duplicated.
        return new UserProfile(userId, name, null, null, postCount, followerCount, followingCount, following, follower, banned, bannedPosts, externalUrl, posts);
    }

    public int getFollowerCount()
    {
        return followerCount;
    }

    public int getFollowingCount()
    {
        return followingCount;
    }

    public boolean getFollowing()
    {
        return following;
    }

    public boolean getFollower()
    {
        return follower;
    }

    public UserProfile withFollowerAdded()
    {
        // Returns a new profile with followerCount one higher and following set to true, for
        // example 4 becomes 5. This instance is unchanged.
        return new UserProfile(userId, name, imageUrl, imageUrls, postCount, followerCount + 1, followingCount, true, follower, banned, bannedPosts, externalUrl, posts);
    }

    public UserProfile withFollowingAdded()
    {
        return new UserProfile(userId, name, imageUrl, imageUrls, postCount, followerCount, followingCount + 1, following, follower, banned, bannedPosts, externalUrl, posts);
    }

    public UserProfile withFollowingRemoved()
    {
        // No lower bound is applied: a followingCount of 0 becomes -1.
        return new UserProfile(userId, name, imageUrl, imageUrls, postCount, followerCount, followingCount - 1, following, follower, banned, bannedPosts, externalUrl, posts);
    }

    public UserProfile withFollowerRemoved()
    {
        // Mirrors withFollowerAdded(): followerCount goes one lower and following is set to false.
        return new UserProfile(userId, name, imageUrl, imageUrls, postCount, followerCount - 1, followingCount, false, follower, banned, bannedPosts, externalUrl, posts);
    }

    public UserProfile withPostRemoved()
    {
        // Moves postCount back by one, for example 1000 becomes 999. All other fields are
        // kept.
        return new UserProfile(userId, name, imageUrl, imageUrls, postCount - 1, followerCount, followingCount, following, follower, banned, bannedPosts, externalUrl, posts);
    }

    public boolean getBanned()
    {
        return banned;
    }

    public boolean getBannedPosts()
    {
        return bannedPosts;
    }

    public String getExternalUrl()
    {
        return externalUrl;
    }

    public List<FeedItem> getPosts()
    {
        return posts;
    }
}
