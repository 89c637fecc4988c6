/*
 * Fetches the likers of one post page by page through PostApi and maps each response page into a
 * LikersBlock. PagedLoader supplies the offset and page size to fetchPage, which forwards them to
 * loadLikers.
 */
package com.seltatia.feed.likes.cache;

import com.seltatia.api.download.LikersPage;
import com.seltatia.api.download.PostApi;
import com.seltatia.feed.likes.model.LikersBlock;
import com.seltatia.infrastructure.paging.PagedLoader;

import java.io.IOException;

public class LikesPagedLoader extends PagedLoader<LikersBlock> {

    /**
     * Passed to the PagedLoader constructor as the page size, so each request asks for at most 100
     * likers.
     */
    private static final Integer PAGE_SIZE = 100;

    private final String postId;

    private final PostApi postApi;

    public LikesPagedLoader(String postId, PostApi postApi) {
        super(PAGE_SIZE);
        this.postId = postId;
        this.postApi = postApi;
    }

    @Override
    protected LikersBlock fetchPage(int offset, int pageSize) throws IOException {
        return loadLikers(offset, pageSize);
    }

    /**
     * Kept separate from fetchPage so a subclass can replace only the fetch. The request runs
     * synchronously, and the body is handed straight to LikersMapper.
     */
    protected LikersBlock loadLikers(int offset, int pageSize) throws IOException {
        //noinspection ConstantConditions
        LikersPage likersPage = postApi
                .getPostLikers(postId, offset, pageSize)
                .execute()
                .body();

        return LikersMapper.INSTANCE.toLikersBlock(likersPage);
    }

}
