/*
 * One page of likers in "result" plus like totals; anonLikes and totalLikes are primitive ints, so
 * an absent key decodes as zero.
 */
package com.seltatia.api.download;

import com.squareup.moshi.Json;
import com.seltatia.model.UserProfile;

import java.util.List;

public class LikersPage {

    @Json(name = "result")
    public List<UserProfile> result;

    @Json(name = "anon_likes")
    public int anonLikes;

    @Json(name = "total_likes")
    public int totalLikes;

}
