package com.seltatia.api.blocking;

import com.IOoQ1.oDlo1.oDDoo;

import java.util.Map;

/**
 * Map.get yields null for an absent post key, and unboxing that to int throws.
 */
public class PostLikeCounts {

    @oDDoo(ooOI1 = "total")
    public Integer total;

    @oDDoo(ooOI1 = "posts")
    public Map<String, Integer> posts;
}
