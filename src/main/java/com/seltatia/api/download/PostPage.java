package com.seltatia.api.download;

import com.IOoQ1.oDlo1.oDDoo;

import java.util.List;

/**
 * nextMaxId pairs by name with the max_id parameters in PostApi.
 */
public class PostPage {
    @oDDoo(ooOI1 = "posts")
    public List<Post> posts;

    @oDDoo(ooOI1 = "next_max_id")
    public String nextMaxId;
}
