package com.seltatia.api.download;

import com.IOoQ1.oDlo1.oDDoo;
import com.seltatia.model.UserProfile;

import java.util.List;

/**
 * Same "result" key as LikersPage, but holds search matches.
 */
public class SearchUsersResponse {
    @oDDoo(ooOI1 = "result")
    public List<UserProfile> result;
}
