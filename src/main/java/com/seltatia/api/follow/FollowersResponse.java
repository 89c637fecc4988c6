package com.seltatia.api.follow;

import com.IOoQ1.oDlo1.oDDoo;
import com.seltatia.model.UserProfile;

import java.util.List;

public class FollowersResponse {

  /**
   * Uses the same "result" key as FollowingsResponse. Only the Java type differs.
   */
  @oDDoo(ooOI1 = "result")
  public List<UserProfile> followers;
}
