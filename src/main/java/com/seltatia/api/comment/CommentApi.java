/*
 * Retrofit endpoints for a post's comments: a paged list, plus adding, deleting and reporting a
 * single comment.
 */
package com.seltatia.api.comment;

import retrofit2.http.POST;

public interface CommentApi {

  /**
   * Retrofit leaves out any query parameter whose value is null, so passing null for limit, offset
   * or order sends the request without it; a null postId is rejected because path values must not
   * be null.
   */
  @retrofit2.http.GET("/post/{post_id}/comments")
  retrofit2.Call<CommentsResponse> listComments(
      @retrofit2.http.Path("post_id") String postId,
      @retrofit2.http.Query("limit") Integer limit,
      @retrofit2.http.Query("offset") Integer offset,
      @retrofit2.http.Query("order") String order);

  /**
   * The message travels as a URL-encoded query parameter, not as a request body.
   */
  @POST("/post/{post_id}/comments")
  retrofit2.Call<com.seltatia.util.SingletonHolder> postComment(
      @retrofit2.http.Path("post_id") String postId,
      @retrofit2.http.Query("message") String message);

  @retrofit2.http.DELETE("/post/{post_id}/comments/{comment_id}")
  retrofit2.Call<com.seltatia.util.SingletonHolder> deleteComment(
      @retrofit2.http.Path("post_id") String postId,
      @retrofit2.http.Path("comment_id") String commentId);

  @POST("/post/{post_id}/comments/{comment_id}/report")
  retrofit2.Call<com.seltatia.util.SingletonHolder> reportComment(
      @retrofit2.http.Path("post_id") String postId,
      @retrofit2.http.Path("comment_id") String commentId,
      @retrofit2.http.Query("type") String type);
}
