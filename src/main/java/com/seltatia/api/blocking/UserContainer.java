/*
 * Wrapper that Moshi fills from a reply whose user profile sits under the "user" key.
 */
package com.seltatia.api.blocking;

import com.squareup.moshi.Json;
import com.seltatia.model.UserProfile;

public class UserContainer {
    @Json(name = "user")
    public UserProfile user;
}
