package com.seltatia.api.blocking;

import com.IOoQ1.oDlo1.oDDoo;

/**
 * Immutable once built; the username is stored as given, unchecked.
 */
public class UsernameRequest {
    @oDDoo(ooOI1 = "username")
    public final String username;

    public UsernameRequest(String username) {
        this.username = username;
    }
}
