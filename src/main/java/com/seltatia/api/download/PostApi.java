/*
 * Retrofit interface for post and feed endpoints: feeds, a user's posts, likes, likers, reporting,
 * deletion, creation by multipart upload and download scheduling. The feed-style methods take a
 * maxId string and return a PostPage that carries nextMaxId. Calls are only sent when the caller
 * executes or enqueues them.
 */
package com.seltatia.api.download;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import com.seltatia.util.SingletonHolder;

import retrofit2.Call;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Part;

public interface PostApi {
    /**
     * The reply is decoded as a plain Object, so Moshi yields maps, lists or primitives rather
     * than a typed model; unlikePost works the same way.
     */
    @POST("/post/{post_id}/like")
    Call<Object> likePost(@Path("post_id") String post_id);

    /**
     * Every parameter is boxed, and any null is left out of the query; for example, getFeed(null,
     * null, null, "x", 20) sends only mode=x&limit=20.
     */
    @GET("/feed")
    Call<PostPage> getFeed(@Query("lat") Double lat, @Query("lng") Double lng,
                            @Query("max_id") String maxId, @Query("mode") String mode, @Query("limit") Integer limit);

    @GET("/friends_suggest")
    Call<UserListResponse> getFriendsSuggestions(@Query("limit") Integer limit,
                                                  @Query("offset") Integer offset);

    @GET("/post/{post_id}/likes_map")
    Call<PostLocations> getPostLikesMap(@Path("post_id") String postId);

    @GET("/post/{post_id}/likers2")
    Call<LikersPage> getPostLikers(@Path("post_id") String postId, @Query("limit") Integer limit,
                                                  @Query("offset") Integer offset);

    @GET("/post/{post_id}")
    Call<PostResponse> getPost(@Path("post_id") String post_id);

    /**
     * limit is a primitive int and is always sent, while a null maxId is left out.
     */
    @GET("/user/{id}/posts")
    Call<PostPage> getUserPosts(@Path("id") String id,
                                 @Query("max_id") String maxId,
                                 @Query("limit") int limit);

    /**
     * Title and style id go as text parts named by their annotations, and the photo part brings
     * its own name and filename headers.
     */
    @POST("/feed")
    @Multipart
    Call<PostResponse> createPost(@Part("title") RequestBody title,
                                @Part("style_id") RequestBody styleId,
                                @Part MultipartBody.Part photo);

    /**
     * The annotation is fully qualified because Call is also the imported return type.
     */
    @retrofit2.http.DELETE("/post/{post_id}")
    Call<SingletonHolder> deletePost(@Path("post_id") String post_id);

    /**
     * The reply is returned as a raw ResponseBody and is not decoded, so the caller must close it.
     */
    @POST("/user/schedule_download")
    Call<ResponseBody> scheduleDownload(@Body DownloadRequest request);

    @GET("/feed_by_style")
    Call<PostPage> getFeedByStyle(@Query("style_id") String styleId,
                                   @Query("max_id") String maxId,
                                   @Query("limit") int limit);

    @GET("/search_user")
    Call<SearchUsersResponse> searchUsers(@Query("q") String toSearch);

    @POST("/post/{post_id}/unlike")
    Call<Object> unlikePost(@Path("post_id") String post_id);

    @POST("/post/{post_id}/report")
    Call<PostPage> reportPost(@Path("post_id") String post_id, @Query("type") String type);

    /**
     * Same endpoint as getUserPosts with an extra mode query; a null mode leaves that parameter
     * out, so the request matches getUserPosts.
     */
    @GET("/user/{id}/posts")
    Call<PostPage> getUserPostsByMode(@Path("id") String id,
                                 @Query("max_id") String maxId,
                                 @Query("limit") int limit,
                                 @Query("mode") String mode);
}
