/*
 * Moshi wrapper mapping the result key of a followings response to its list of profiles.
 */
package com.seltatia.api.follow;

import com.squareup.moshi.Json;
import com.seltatia.model.UserProfile;

import java.util.List;

public class FollowingsResponse {

  @Json(name = "result")
  public List<UserProfile> followings;
}
