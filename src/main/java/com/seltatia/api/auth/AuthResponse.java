package com.seltatia.api.auth;

import com.IOoQ1.oDlo1.oDDoo;
import com.seltatia.model.UserProfile;

/**
 * Both LoginApi calls return this shape: a token string and the user.
 */
public class AuthResponse {

    @oDDoo(ooOI1 = "token")
    public String token;

    @oDDoo(ooOI1 = "user")
    public UserProfile user;
}
