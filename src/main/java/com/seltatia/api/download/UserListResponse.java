/*
 * User list decoded from a "users" array, the reply type of getFriendsSuggestions.
 */
package com.seltatia.api.download;

import com.squareup.moshi.Json;
import com.seltatia.model.UserProfile;

import java.util.List;

public class UserListResponse {

    @Json(name = "users")
    public List<UserProfile> users;
}
