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
    private final String bio;
    private final List<String> tags;
    private final long createdAt;
    private final int postCount;
    private final int followerCount;
    private final String avatarUrl;
    private final List<FeedItem> posts;
    private String name;
    private boolean following;
    private final boolean privateAccount;
    private final boolean verified;
    private final boolean banned;

    public static UserProfile empty()
    {
        // Placeholder profile with a null userId and an empty name, so hasName() is false. It gets
        // fresh empty lists, so getShortTags() never hits the null branch.
        return new UserProfile(null, "", "", new ArrayList<>(), 0, 0, 0, false, false, false, false, "", new ArrayList<>());
    }

    public UserProfile(String userId, String userName, String bio, List<String> tags, long createdAt, int postCount, int followerCount,
                       boolean following, boolean privateAccount, boolean verified, boolean banned, String avatarUrl, List<FeedItem> posts)
    {
        this.userId = userId;
        this.name = userName;
        this.bio = bio;
        this.tags = tags;
        this.postCount = postCount;
        this.followerCount = followerCount;
        this.createdAt = createdAt;
        this.following = following;
        this.privateAccount = privateAccount;
        this.verified = verified;
        this.banned = banned;
        this.avatarUrl = avatarUrl;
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

    public long getCreatedAt()
    {
        return createdAt;
    }

    public String getBio()
    {
        return bio;
    }

    /**
     * Runs bio through the same ImageUrls.withWidth(..., 100) call as each tag.
     */
    public String getShortBio()
    {
        return truncateWithResize(bio);
    }

    public List<String> getShortTags()
    {
        // tags is null on instances made by copy(). In that case callers get an empty list.
        if (tags != null)
        {
            // Works on a copy, so the shared tags list, which the with*() methods also pass along,
            // is never changed.
            List<String> shortTags = new ArrayList<>(this.tags);
            for (int i = 0; i < shortTags.size(); i++)
            {
                shortTags.set(i, truncateWithResize(shortTags.get(i)));
            }
            return shortTags;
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

    // Copy without bio and tags.
    public UserProfile copy()
    {
        // The tags and posts lists are shared with this instance, not duplicated.
        return new UserProfile(userId, name, null, null, createdAt, postCount, followerCount, following, privateAccount, verified, banned, avatarUrl, posts);
    }

    public int getPostCount()
    {
        return postCount;
    }

    public int getFollowerCount()
    {
        return followerCount;
    }

    public boolean getFollowing()
    {
        return following;
    }

    public boolean getPrivateAccount()
    {
        return privateAccount;
    }

    public UserProfile withLike()
    {
        // Returns a new profile with postCount one higher and following set to true, for example 4
        // becomes 5. This instance is unchanged.
        return new UserProfile(userId, name, bio, tags, createdAt, postCount + 1, followerCount, true, privateAccount, verified, banned, avatarUrl, posts);
    }

    public UserProfile withFollower()
    {
        return new UserProfile(userId, name, bio, tags, createdAt, postCount, followerCount + 1, following, privateAccount, verified, banned, avatarUrl, posts);
    }

    public UserProfile withoutFollower()
    {
        // No lower bound is applied: a followerCount of 0 becomes -1.
        return new UserProfile(userId, name, bio, tags, createdAt, postCount, followerCount - 1, following, privateAccount, verified, banned, avatarUrl, posts);
    }

    public UserProfile withoutLike()
    {
        // Mirrors withLike(): postCount goes one lower and following is set to false.
        return new UserProfile(userId, name, bio, tags, createdAt, postCount - 1, followerCount, false, privateAccount, verified, banned, avatarUrl, posts);
    }

    public UserProfile withPrevTimestamp()
    {
        // Moves createdAt back by one unit, for example 1000 becomes 999. All other fields are
        // kept.
        return new UserProfile(userId, name, bio, tags, createdAt - 1, postCount, followerCount, following, privateAccount, verified, banned, avatarUrl, posts);
    }

    public boolean getVerified()
    {
        return verified;
    }

    public boolean getBanned()
    {
        return banned;
    }

    public String getAvatarUrl()
    {
        return avatarUrl;
    }

    public List<FeedItem> getPosts()
    {
        return posts;
    }
}
