package com.seltatia.api.auth;

import com.IOoQ1.oDlo1.oDDoo;

/**
 * Immutable once built; the code is stored as given, with no null check.
 */
public class AuthCode {
    @oDDoo(ooOI1 = "code")
    public final String code;

    public AuthCode(String code) {
        this.code = code;
    }
}
