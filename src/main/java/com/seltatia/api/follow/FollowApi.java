package com.seltatia.api.follow;

import com.seltatia.util.SingletonHolder;

import lDIID.Q1lo0.D0llo;
import lDIID.Q1lo0.DID00;
import lDIID.Q1lo0.lIO11;
import lDIID.Q1lo0.oDoD1;

public interface FollowApi {

  /**
   * follow and unfollow take only the user id and share the SingletonHolder reply type.
   */
  @D0llo(ooOI1 = "/user/{user_id}/follow")
  lDIID.D1I1I<SingletonHolder> follow(@oDoD1(ooOI1 = "user_id") String userId);

  @D0llo(ooOI1 = "/user/{user_id}/unfollow")
  lDIID.D1I1I<SingletonHolder> unfollow(@oDoD1(ooOI1 = "user_id") String userId);

  /**
   * limit and offset are boxed Integers, so callers may pass null for either.
   */
  @lIO11(ooOI1 = "/user/{user_id}/followers")
  lDIID.D1I1I<FollowersResponse> listFollowers(
      @oDoD1(ooOI1 = "user_id") String userId,
      @DID00(ooOI1 = "limit") Integer limit,
      @DID00(ooOI1 = "offset") Integer offset);

  /**
   * Takes the same paging parameters as listFollowers. Only the path and response type differ.
   */
  @lIO11(ooOI1 = "/user/{user_id}/followings")
  lDIID.D1I1I<FollowingsResponse> listFollowings(
      @oDoD1(ooOI1 = "user_id") String userId,
      @DID00(ooOI1 = "limit") Integer limit,
      @DID00(ooOI1 = "offset") Integer offset);
}
