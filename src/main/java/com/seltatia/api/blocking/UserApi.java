/*
 * Retrofit interface for user endpoints: profile lookup, the current user's image and name, the
 * blocked-user list, blocking, reporting and recent like counts. Each method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. The paths start with "/", so
 * Retrofit resolves them against the host root of the base URL.
 */
package com.seltatia.api.blocking;

import okhttp3.MultipartBody;

import com.seltatia.api.download.PostPage;
import com.seltatia.util.SingletonHolder;

import retrofit2.Call;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Part;

public interface UserApi {

    /**
     * The annotation is fully qualified because Call is already imported as the return type.
     */
    @retrofit2.http.DELETE("/user_image")
    Call<SingletonHolder> getUserImage();

    /**
     * Passing null for isReset leaves the reset parameter out, because Retrofit skips null query
     * values.
     */
    @GET("/last_likes")
    Call<PostLikeCounts> getLastLikes(@Query("reset") Boolean isReset);

    @GET("/user")
    Call<UserContainer> getUserByName(@Query("username") String username);

    @GET("/user/me")
    Call<UserContainer> getCurrentUser();

    /**
     * offset and limit are primitive ints, so both are always sent.
     */
    @GET("/user/blocked")
    Call<BlockedUsersResponseDto> getBlockedUsers(@Query("offset") int offset, @Query("limit") int limit);

    @GET("/user/{user_id}")
    Call<UserContainer> getUser(@Path("user_id") String userId);

    /**
     * The mode=banned query is fixed in the path string itself, and the method adds no other
     * parameters.
     */
    @GET("/user/{user_id}/posts?mode=banned")
    Call<PostPage> getBannedPosts(@Path("user_id") String userId);

    @POST("/user_image")
    @Multipart
    Call<SingletonHolder> uploadUserImage(@Part MultipartBody.Part photo);

    @POST("/user/{user_id}/report")
    Call<SingletonHolder> reportUser(@Path("user_id") String userId, @Query("type") String type);

    @PUT("/user/block")
    Call<SingletonHolder> blockUser(@Body BlockProfileDto user);

    @HTTP(method = "DELETE", path = "/user/unblock", hasBody = true)
    Call<SingletonHolder> unblockUser(@Body BlockProfileDto user);

    @PUT("/user/me")
    Call<SingletonHolder> updateCurrentUser(@Body UsernameRequest username);
}
