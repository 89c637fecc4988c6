/*
 * Turns suggested-user API calls into RxJava Observables: loadFriendsPage and searchUsers each
 * wrap a blocking request in Observable.fromCallable, and createDataSource returns a new paged
 * loader over the same PostApi. Because fromCallable defers the call, no request is sent until a
 * subscriber arrives, and each subscription sends a fresh one. An exception thrown by execute()
 * reaches the subscriber through onError. The request runs on whatever thread subscribes, so
 * callers pick it with subscribeOn.
 */
package com.seltatia.feed.suggested.data;

import io.reactivex.Observable;

import com.seltatia.api.download.PostApi;
import com.seltatia.api.download.SearchUsersResponse;
import com.seltatia.api.download.UserListResponse;
import com.seltatia.infrastructure.paging.PagedLoader;
import com.seltatia.profile.model.UserProfile;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Wraps PostApi calls for suggested users. Each method hands its request to Observable.QD1oD inside a
 * Callable and maps the response with SuggestedFriendMapper.
 */
public class SuggestedFriendsRepository {

    private final PostApi userApi;

    @Inject
    public SuggestedFriendsRepository(PostApi userApi) {
        this.userApi = userApi;
    }

    public Observable<List<UserProfile>> loadFriendsPage(final int offset) {
        return Observable.fromCallable(new Callable<List<UserProfile>>() {
            @Override
            public List<UserProfile> call() throws Exception {
                return fetchFriends();
            }

            public List<UserProfile> fetchFriends() throws Exception {
                // Only the offset comes from the caller; the page-size argument is fixed at 0.
                UserListResponse response = userApi.getFriendsSuggestions(offset, 0)
                        .execute()
                        .body();
                return SuggestedFriendMapper.INSTANCE.toUserList(response);
            }
        });
    }

    public Observable<List<UserProfile>> searchUsers(final String query) {
        return Observable.fromCallable(new Callable<List<UserProfile>>() {
            @Override
            public List<UserProfile> call() throws Exception {
                return fetchUsers();
            }

            public List<UserProfile> fetchUsers() throws Exception {
                SearchUsersResponse userResponse = userApi.searchUsers(query)
                        .execute()
                        .body();
                return SuggestedFriendMapper.INSTANCE.toUserList(userResponse);
            }
        });
    }

    /**
     * Each call returns a new SuggestedFriendsDataSource instance sharing this repository's
     * PostApi.
     */
    public PagedLoader<List<UserProfile>> createDataSource() {
        return new SuggestedFriendsDataSource(userApi);
    }

}
