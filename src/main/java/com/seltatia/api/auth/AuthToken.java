package com.seltatia.api.auth;

import com.IOoQ1.oDlo1.oDDoo;

/**
 * Immutable once built; the constructor stores the token as given, unchecked.
 */
public class AuthToken {
    @oDDoo(ooOI1 = "token")
    public final String token;

    public AuthToken(String token) {
        this.token = token;
    }
}
