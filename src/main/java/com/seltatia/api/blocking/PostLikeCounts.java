/*
 * Decoded like tally: an overall "total" plus a map of counts keyed by string under "posts"; both
 * stay null when absent.
 */
package com.seltatia.api.blocking;

import com.squareup.moshi.Json;

import java.util.Map;

public class PostLikeCounts {

    @Json(name = "total")
    public Integer total;

    @Json(name = "posts")
    public Map<String, Integer> posts;
}
