/*
 * Request body for updateCurrentUser, serialized as a JSON object with one "username" key.
 */
package com.seltatia.api.blocking;

import com.squareup.moshi.Json;

public class UsernameRequest {
    @Json(name = "username")
    public final String username;

    public UsernameRequest(String username) {
        this.username = username;
    }
}
