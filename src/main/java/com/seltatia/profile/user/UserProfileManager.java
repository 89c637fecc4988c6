/*
 * Manages the signed-in user's own profile: reading and saving it through ProfilePreferences,
 * refreshing it from the user API, changing the username, uploading a photo and loading the user's
 * posts. Methods that return an Observable wrap their network calls in fromCallable, so requests
 * run only on subscription and exceptions reach the subscriber as errors. The other methods call
 * the API synchronously. The sync methods adjust local counters without a network call: they read
 * the stored profile, derive an updated copy and save it back.
 */
package com.seltatia.profile.user;

import com.seltatia.api.download.PostPage;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.api.blocking.UsernameRequest;
import com.seltatia.feed.cache.FeedMapper;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.infrastructure.network.ApiException;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.rx.NoOpConsumer;
import com.seltatia.util.NumberFormatter;
import com.seltatia.util.SingletonHolder;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class UserProfileManager {
    private final UserApi userApi;
    private final ProfilePreferences preferences;
    private final FollowCounter followCounter;

    @Inject
    public UserProfileManager(final ProfilePreferences preferences, final FollowCounter followCounter, final UserApi userApi) {
        this.preferences = preferences;
        this.followCounter = followCounter;
        this.userApi = userApi;
    }

    public void saveProfile(UserProfile profile) {
        preferences.saveProfile(profile);
    }

    public UserProfile getProfile() {
        return preferences.getProfile();
    }

    /**
     * Signed in means a stored profile exists and has a name. A cleared profile is still present,
     * so hasName decides for it.
     */
    public boolean isSignedIn() {
        final UserProfile profile = getProfile();
        if (profile == null) {
            return false;
        }
        return profile.hasName();
    }

    public Observable<SingletonHolder> changeUsername(final String username) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                applyUsername(username);
                return SingletonHolder.getInstance();
            }
        });
    }

    private void applyUsername(String username) throws Exception {
        try {
            // Lower-casing happens before validation, so "John_1" is both checked and sent as
            // "john_1".
            if (!NumberFormatter.isNullOrEmpty(username)) {
                username = username.toLowerCase();
            }
            // matches() requires the whole string to match. "john" passes, "a-bcd" and "ab"
            // fail, and the name may not start with three or more digits.
            final Pattern pattern = Pattern.compile("(?![0-9]{3,20})[a-z0-9_]{3,20}");
            if (pattern.matcher(username).matches()) {
                // The local profile is renamed only after the update call returns without
                // throwing. An ApiException from the call skips the save.
                userApi.updateCurrentUser(new UsernameRequest(username)).execute().body();
                final UserProfile profile = preferences.getProfile();
                profile.setName(username);
                preferences.saveProfile(profile);
            } else {
                // ProfileException is not an ApiException, so it passes straight out past the
                // catch below to the subscriber.
                throw new ProfileException(ProfileException.ErrorCode.INVALID_USERNAME);
            }
        } catch (ApiException exception) {
            // The server's error body picks the code: "username_existed" gives USERNAME_TAKEN,
            // "invalid_username" gives INVALID_USERNAME, and any other body gives UNKNOWN.
            if ("username_existed".equals(exception.getBody())) {
                throw new ProfileException(ProfileException.ErrorCode.USERNAME_TAKEN);
            } else if ("invalid_username".equals(exception.getBody())) {
                throw new ProfileException(ProfileException.ErrorCode.INVALID_USERNAME);
            } else {
                throw new ProfileException(ProfileException.ErrorCode.UNKNOWN);
            }
        }
    }

    public Observable<UserProfile> fetchProfile() {
        return Observable.fromCallable(new Callable<UserProfile>() {

            @Override
            public UserProfile call() throws Exception {
                return loadProfile();
            }
        });
    }

    public UserProfile loadProfile() throws IOException  {
        // The fetched profile replaces the stored one, so afterwards getProfile and relay
        // observers see the server's values.
        final UserProfile profile = ProfileMapper.fromApiUser(userApi.getCurrentUser().execute().body().user);
        saveProfile(profile);
        return profile;
    }

    public Observable<SingletonHolder> refreshProfile() {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                userApi.getUserImage().execute();
                return SingletonHolder.getInstance();
            }
        }).doOnNext(new NoOpConsumer<SingletonHolder>() {
            @Override
            public void accept(SingletonHolder singleton) {
                final UserProfile profile = preferences.getProfile();
                // Saving the copy pushes a new value through the preferences relay and rewrites
                // the stored fields.
                preferences.saveProfile(profile.copy());
            }
        });
    }

    public Observable<SingletonHolder> uploadPhoto(final File file) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                // The file is sent as the multipart part "image" named "image.jpg" with type
                // image/jpeg. loadProfile then fetches and stores the current user again.
                final RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                final MultipartBody.Part part = MultipartBody.Part.createFormData("image", "image.jpg", requestBody);
                userApi.uploadUserImage(part).execute();
                loadProfile();
                return SingletonHolder.getInstance();
            }
        });
    }

    public boolean isUsername(String name) {
        final UserProfile profile = getProfile();
        // Compares the stored profile's user id, not its name, with the argument. With no stored
        // profile the result is false.
        return profile != null && profile.getUserId().equals(name);
    }

    public Map<String, Integer> getNewLikeCounts() throws IOException {
        return followCounter.fetchNewLikeCounts();
    }

    public void syncPostRemoved() {
        final UserProfile profile = preferences.getProfile();
        // Each sync method replaces the stored profile with a copy derived from it, without asking
        // the server.
        preferences.saveProfile(profile.withPostRemoved());
    }

    public void syncFollowingAdded() {
        final UserProfile profile = preferences.getProfile();
        preferences.saveProfile(profile.withFollowingAdded());
    }

    public void syncFollowingRemoved() {
        final UserProfile profile = preferences.getProfile();
        preferences.saveProfile(profile.withFollowingRemoved());
    }

    public Observable<List<FeedItem>> loadFeed() {
        return Observable.fromCallable(new Callable<List<FeedItem>>() {
            @Override
            public List<FeedItem> call() throws Exception {
                // The user id comes from the stored profile, so a profile must be loaded before
                // subscribing. FeedMapper converts the returned page.
                PostPage bannedPosts = userApi.getBannedPosts(preferences.getProfile().getUserId()).execute().body();
                return FeedMapper.INSTANCE.fromPage(bannedPosts);
            }
        });
    }
}
