package com.seltatia.api.comment;

import lDIID.Q1lo0.IlIlD;

public interface CommentApi {

  /**
   * limit, offset and order are all boxed or String, so each may be null. order has no fixed
   * values here.
   */
  @lDIID.Q1lo0.lIO11(ooOI1 = "/post/{post_id}/comments")
  lDIID.D1I1I<CommentsResponse> listComments(
      @lDIID.Q1lo0.oDoD1(ooOI1 = "post_id") String postId,
      @lDIID.Q1lo0.DID00(ooOI1 = "limit") Integer limit,
      @lDIID.Q1lo0.DID00(ooOI1 = "offset") Integer offset,
      @lDIID.Q1lo0.DID00(ooOI1 = "order") String order);

  /**
   * Shares its path with listComments. Only the method annotation tells the two apart.
   */
  @IlIlD(ooOI1 = "/post/{post_id}/comments")
  lDIID.D1I1I<com.seltatia.util.SingletonHolder> postComment(
      @lDIID.Q1lo0.oDoD1(ooOI1 = "post_id") String postId,
      @lDIID.Q1lo0.DID00(ooOI1 = "message") String message);

  /**
   * Both post_id and comment_id are needed to build this path.
   */
  @lDIID.Q1lo0.D1I1I(ooOI1 = "/post/{post_id}/comments/{comment_id}")
  lDIID.D1I1I<com.seltatia.util.SingletonHolder> deleteComment(
      @lDIID.Q1lo0.oDoD1(ooOI1 = "post_id") String postId,
      @lDIID.Q1lo0.oDoD1(ooOI1 = "comment_id") String commentId);

  /**
   * type is a free-form String. This interface fixes no allowed values.
   */
  @IlIlD(ooOI1 = "/post/{post_id}/comments/{comment_id}/report")
  lDIID.D1I1I<com.seltatia.util.SingletonHolder> reportComment(
      @lDIID.Q1lo0.oDoD1(ooOI1 = "post_id") String postId,
      @lDIID.Q1lo0.oDoD1(ooOI1 = "comment_id") String commentId,
      @lDIID.Q1lo0.DID00(ooOI1 = "type") String type);
}
