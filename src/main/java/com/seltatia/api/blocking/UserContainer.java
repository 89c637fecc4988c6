package com.seltatia.api.blocking;

import com.IOoQ1.oDlo1.oDDoo;
import com.seltatia.model.UserProfile;

/**
 * Shared wrapper returned by getUser, getUserByName and getCurrentUser.
 */
public class UserContainer {
    @oDDoo(ooOI1 = "user")
    public UserProfile user;
}
