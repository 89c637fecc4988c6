package com.seltatia.api.download;

import com.IOoQ1.oDlo1.oDDoo;
import com.seltatia.model.UserProfile;

import java.util.List;

/**
 * The list sits under "users", while SearchUsersResponse uses "result".
 */
public class UserListResponse {

    @oDDoo(ooOI1 = "users")
    public List<UserProfile> users;
}
