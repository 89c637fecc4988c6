package com.seltatia.api.follow;

import com.IOoQ1.oDlo1.oDDoo;
import com.seltatia.model.UserProfile;

import java.util.List;

public class FollowingsResponse {

  /**
   * Reads the "result" key, the same key FollowersResponse uses.
   */
  @oDDoo(ooOI1 = "result")
  public List<UserProfile> followings;
}
