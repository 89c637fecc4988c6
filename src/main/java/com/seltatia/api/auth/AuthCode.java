/*
 * Request body carrying one code, which Moshi serializes as a JSON object with a single "code"
 * key.
 */
package com.seltatia.api.auth;

import com.squareup.moshi.Json;

public class AuthCode {
    @Json(name = "code")
    public final String code;

    public AuthCode(String code) {
        this.code = code;
    }
}
