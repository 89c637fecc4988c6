/*
 * Login result decoded by Moshi from the "token" and "user" keys; a key missing from the reply
 * leaves its field null.
 */
package com.seltatia.api.auth;

import com.squareup.moshi.Json;
import com.seltatia.model.UserProfile;

public class AuthResponse {

    @Json(name = "token")
    public String token;

    @Json(name = "user")
    public UserProfile user;
}
