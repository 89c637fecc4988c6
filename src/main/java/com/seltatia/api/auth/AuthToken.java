/*
 * Request body that Moshi serializes as a JSON object with a single "token" key.
 */
package com.seltatia.api.auth;

import com.squareup.moshi.Json;

public class AuthToken {
    @Json(name = "token")
    public final String token;

    public AuthToken(String token) {
        this.token = token;
    }
}
