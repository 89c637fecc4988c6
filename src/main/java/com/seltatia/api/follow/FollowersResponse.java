/*
 * Moshi wrapper mapping the result key of a followers response to a list of profiles.
 */
package com.seltatia.api.follow;

import com.squareup.moshi.Json;
import com.seltatia.model.UserProfile;

import java.util.List;

public class FollowersResponse {

  @Json(name = "result")
  public List<UserProfile> followers;
}
