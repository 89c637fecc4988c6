/*
 * Pages through the followers of one user by requesting up to 100 profiles per call from
 * listFollowers and mapping each FollowersResponse with FollowersMapper into a list. The page size
 * is passed to PagedLoader. fetchPage forwards its offset and count unchanged to fetchFollowers.
 * FollowersRepository.loadFollowers returns this loader for any id.
 */
package com.seltatia.feed.followers.data;

import com.seltatia.api.follow.FollowApi;
import com.seltatia.api.follow.FollowersResponse;
import com.seltatia.infrastructure.paging.PagedLoader;
import com.seltatia.profile.model.UserProfile;

import java.io.IOException;
import java.util.List;

public class ApiFollowersLoader extends PagedLoader<List<UserProfile>> {
    private static final Integer PAGE_SIZE = 100;
    private final FollowApi api;
    private final String userId;

    public ApiFollowersLoader(FollowApi followApi, String userId) {
        super(PAGE_SIZE);
        this.api = followApi;
        this.userId = userId;
    }

    @Override
    protected List<UserProfile> fetchPage(int offset, int itemsPerPage) throws IOException {
        return fetchFollowers(offset, itemsPerPage);
    }

    protected List<UserProfile> fetchFollowers(int offset, int itemsPerPage) throws IOException {
        // execute() blocks the calling thread until the response arrives and throws IOException on
        // network failure, which propagates out of fetchPage.
        final FollowersResponse followersResponse = api.listFollowers(userId, offset, itemsPerPage).execute().body();
        return FollowersMapper.INSTANCE.map(followersResponse).toList();
    }
}
