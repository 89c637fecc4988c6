/*
 * Retrofit endpoints to follow or unfollow a user by id and to page through that user's followers
 * or followings.
 */
package com.seltatia.api.follow;

import com.seltatia.util.SingletonHolder;

import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FollowApi {

  @PUT("/user/{user_id}/follow")
  retrofit2.Call<SingletonHolder> follow(@Path("user_id") String userId);

  @PUT("/user/{user_id}/unfollow")
  retrofit2.Call<SingletonHolder> unfollow(@Path("user_id") String userId);

  /**
   * limit and offset are boxed so either can be null, in which case Retrofit drops that query
   * parameter from the URL.
   */
  @GET("/user/{user_id}/followers")
  retrofit2.Call<FollowersResponse> listFollowers(
      @Path("user_id") String userId,
      @Query("limit") Integer limit,
      @Query("offset") Integer offset);

  @GET("/user/{user_id}/followings")
  retrofit2.Call<FollowingsResponse> listFollowings(
      @Path("user_id") String userId,
      @Query("limit") Integer limit,
      @Query("offset") Integer offset);
}
