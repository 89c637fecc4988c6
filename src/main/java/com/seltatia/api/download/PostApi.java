package com.seltatia.api.download;

import OOOQI.OIOol;
import OOOQI.OOOOl;
import OOOQI.QolDD;

import com.seltatia.util.SingletonHolder;

import lDIID.D1I1I;
import lDIID.Q1lo0.DID00;
import lDIID.Q1lo0.IQOOo;
import lDIID.Q1lo0.IlIlD;
import lDIID.Q1lo0.lDOO1;
import lDIID.Q1lo0.lIO11;
import lDIID.Q1lo0.oDoD1;
import lDIID.Q1lo0.oIOIo;

public interface PostApi {
    /**
     * likePost and unlikePost return Object, so callers get no typed body.
     */
    @IlIlD(ooOI1 = "/post/{post_id}/like")
    D1I1I<Object> likePost(@oDoD1(ooOI1 = "post_id") String post_id);

    /**
     * All parameters are boxed, so any of them may be passed as null.
     */
    @lIO11(ooOI1 = "/feed")
    D1I1I<PostPage> getFeed(@DID00(ooOI1 = "lat") Double lat, @DID00(ooOI1 = "lng") Double lng,
                            @DID00(ooOI1 = "max_id") String maxId, @DID00(ooOI1 = "mode") String mode, @DID00(ooOI1 = "limit") Integer limit);

    @lIO11(ooOI1 = "/friends_suggest")
    D1I1I<UserListResponse> getFriendsSuggestions(@DID00(ooOI1 = "limit") Integer limit,
                                                  @DID00(ooOI1 = "offset") Integer offset);

    @lIO11(ooOI1 = "/post/{post_id}/likes_map")
    D1I1I<PostLocations> getPostLikesMap(@oDoD1(ooOI1 = "post_id") String postId);

    @lIO11(ooOI1 = "/post/{post_id}/likers2")
    D1I1I<LikersPage> getPostLikers(@oDoD1(ooOI1 = "post_id") String postId, @DID00(ooOI1 = "limit") Integer limit,
                                                  @DID00(ooOI1 = "offset") Integer offset);

    @lIO11(ooOI1 = "/post/{post_id}")
    D1I1I<PostResponse> getPost(@oDoD1(ooOI1 = "post_id") String post_id);

    /**
     * Same path as getUserPostsByMode; this variant sends no mode value.
     */
    @lIO11(ooOI1 = "/user/{id}/posts")
    D1I1I<PostPage> getUserPosts(@oDoD1(ooOI1 = "id") String id,
                                 @DID00(ooOI1 = "max_id") String maxId,
                                 @DID00(ooOI1 = "limit") int limit);

    /**
     * Shares the "/feed" path with getFeed under a different annotation.
     */
    @IlIlD(ooOI1 = "/feed")
    @lDOO1
    D1I1I<PostResponse> createPost(@oIOIo(ooOI1 = "title") OIOol title,
                                @oIOIo(ooOI1 = "style_id") OIOol styleId,
                                @oIOIo QolDD.D1I1I photo);

    /**
     * The annotation is fully qualified because D1I1I is also the imported return type.
     */
    @lDIID.Q1lo0.D1I1I(ooOI1 = "/post/{post_id}")
    D1I1I<SingletonHolder> deletePost(@oDoD1(ooOI1 = "post_id") String post_id);

    @IlIlD(ooOI1 = "/user/schedule_download")
    D1I1I<OOOOl> scheduleDownload(@IQOOo DownloadRequest request);

    /**
     * Like getFeed and getUserPosts, this takes a max_id that pairs by name with PostPage's
     * next_max_id.
     */
    @lIO11(ooOI1 = "/feed_by_style")
    D1I1I<PostPage> getFeedByStyle(@DID00(ooOI1 = "style_id") String styleId,
                                   @DID00(ooOI1 = "max_id") String maxId,
                                   @DID00(ooOI1 = "limit") int limit);

    @lIO11(ooOI1 = "/search_user")
    D1I1I<SearchUsersResponse> searchUsers(@DID00(ooOI1 = "q") String toSearch);

    @IlIlD(ooOI1 = "/post/{post_id}/unlike")
    D1I1I<Object> unlikePost(@oDoD1(ooOI1 = "post_id") String post_id);

    @IlIlD(ooOI1 = "/post/{post_id}/report")
    D1I1I<PostPage> reportPost(@oDoD1(ooOI1 = "post_id") String post_id, @DID00(ooOI1 = "type") String type);

    /**
     * Shares "/user/{id}/posts" with getUserPosts; the mode string is passed through unchecked.
     */
    @lIO11(ooOI1 = "/user/{id}/posts")
    D1I1I<PostPage> getUserPostsByMode(@oDoD1(ooOI1 = "id") String id,
                                 @DID00(ooOI1 = "max_id") String maxId,
                                 @DID00(ooOI1 = "limit") int limit,
                                 @DID00(ooOI1 = "mode") String mode);
}
