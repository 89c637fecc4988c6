/*
 * Supplies pages of suggested friends to PagedLoader: fetchPage makes a blocking suggestions
 * request for the given offset and page size and maps the response body to UserProfile objects.
 */
package com.seltatia.feed.suggested.data;

import com.seltatia.api.download.PostApi;
import com.seltatia.api.download.UserListResponse;
import com.seltatia.infrastructure.paging.PagedLoader;
import com.seltatia.profile.model.UserProfile;

import java.io.IOException;
import java.util.List;

public class SuggestedFriendsDataSource extends PagedLoader<List<UserProfile>> {

    private final PostApi userApi;

    public SuggestedFriendsDataSource(PostApi userApi) {
        super(50);

        this.userApi = userApi;
    }

    @Override
    protected List<UserProfile> fetchPage(int offset, int pageSize) throws IOException {
        // Blocks the calling thread; an IOException from execute() propagates out of fetchPage.
        UserListResponse response = userApi.getFriendsSuggestions(offset, pageSize)
                .execute()
                .body();
        return SuggestedFriendMapper.INSTANCE.toUserList(response);
    }
}
