package com.seltatia.api.download;

import com.IOoQ1.oDlo1.oDDoo;
import com.seltatia.model.UserProfile;

import java.util.List;

public class LikersPage {

    @oDDoo(ooOI1 = "result")
    public List<UserProfile> result;

    /**
     * int fields are 0 until set and can never be null.
     */
    @oDDoo(ooOI1 = "anon_likes")
    public int anonLikes;

    @oDDoo(ooOI1 = "total_likes")
    public int totalLikes;

}
