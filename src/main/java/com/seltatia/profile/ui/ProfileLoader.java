/*
 * Loads a user profile from RelationshipManager, by id when one is present and by user name
 * otherwise, and remembers the loaded name and external URL for later reads. loadProfile() wraps
 * the lookup in an Observable, so nothing is fetched until someone subscribes, and each
 * subscription fetches again. Two PublishRelays are exposed both as relays and as plain
 * Observables, and this class never pushes values into them itself.
 */
package com.seltatia.profile.ui;

import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.user.RelationshipManager;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.util.NumberFormatter;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ProfileLoader
{
    private final LoginService loginManager;
    private final RelationshipManager profileRepository;
    private final com.renrevo.imageloader.ImageLoader settings;
    private final android.support.v7.app.AppCompatActivity delegate;
    /**
     * cachedName and cachedAvatarUrl are written by both cacheProfile() and fetchProfile(), and
     * the last write wins. They stay null until one of those runs.
     */
    private String cachedName;
    /**
     * Filled from getExternalUrl(), not from getImageUrl().
     */
    private String cachedAvatarUrl;
    /**
     * A PublishRelay replays nothing, so a subscriber sees only profiles accepted after it
     * subscribed.
     */
    private com.jakewharton.rxrelay2.PublishRelay<UserProfile> myProfileCache = com.jakewharton.rxrelay2.PublishRelay.create();
    private com.jakewharton.rxrelay2.PublishRelay<UserProfile> userProfileCache = com.jakewharton.rxrelay2.PublishRelay.create();

    @Inject
    public ProfileLoader(LoginService loginService,
                         RelationshipManager profileRepository, com.renrevo.imageloader.ImageLoader settings, android.support.v7.app.AppCompatActivity delegate)
    {
        this.loginManager = loginService;
        this.profileRepository = profileRepository;
        this.settings = settings;
        this.delegate = delegate;
    }

    /**
     * Records the name and external URL as a side effect and returns the same profile, so the call
     * can be chained.
     */
    public UserProfile cacheProfile(UserProfile userProfile)
    {
        this.cachedAvatarUrl = userProfile.getExternalUrl();
        this.cachedName = userProfile.getName();
        return userProfile;
    }

    public io.reactivex.Observable<UserProfile> loadProfile(final String userId, final String username)
    {
        // fromCallable runs the lookup when a subscriber arrives, and an IOException from the
        // repository reaches subscribers as onError.
        return io.reactivex.Observable.fromCallable(new Callable<UserProfile>()
        {
            @Override
            public UserProfile call() throws Exception
            {
                return loadProfile();
            }
            // Inner helper that forwards the captured userId and username to fetchProfile().
            public UserProfile loadProfile() throws Exception
            {
                return fetchProfile(userId, username);
            }
        });

    }

    public String getCachedName()
    {
        return cachedName;
    }

    public String getCachedAvatarUrl()
    {
        return cachedAvatarUrl;
    }

    public com.jakewharton.rxrelay2.PublishRelay<UserProfile> getMyProfileCache()
    {
        return myProfileCache;
    }

    public com.jakewharton.rxrelay2.PublishRelay<UserProfile> getUserProfileCache()
    {
        return userProfileCache;
    }

    /**
     * The same relay as getMyProfileCache(), typed as an Observable so callers can only subscribe.
     */
    public io.reactivex.Observable<UserProfile> getMyProfile()
    {
        return myProfileCache;
    }

    public io.reactivex.Observable<UserProfile> getUserProfile()
    {
        return userProfileCache;
    }

    // Looks up by id when one is given, otherwise by user name.
    private UserProfile fetchProfile(String userId, String username) throws IOException
    {
        UserProfile profile;
        // A null or empty id falls through to the user-name lookup. For example, userId null with
        // a username given fetches by name.
        if (!NumberFormatter.isNullOrEmpty(userId))
        {
            profile = profileRepository.getProfileById(userId);
        }
        else
        {
            profile = profileRepository.getProfileByUsername(username);
        }

        // These writes run on every successful subscription and overwrite whatever cacheProfile()
        // last stored.
        cachedName = profile.getName();
        cachedAvatarUrl = profile.getExternalUrl();
        return profile;
    }
}
