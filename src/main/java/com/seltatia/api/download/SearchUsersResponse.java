/*
 * User search result, with the matching profiles decoded from the "result" array.
 */
package com.seltatia.api.download;

import com.squareup.moshi.Json;
import com.seltatia.model.UserProfile;

import java.util.List;

public class SearchUsersResponse {
    @Json(name = "result")
    public List<UserProfile> result;
}
