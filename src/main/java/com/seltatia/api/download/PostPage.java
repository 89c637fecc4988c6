/*
 * One page of posts plus the "next_max_id" string that comes with it, the same type that the
 * PostApi maxId parameters accept.
 */
package com.seltatia.api.download;

import com.squareup.moshi.Json;

import java.util.List;

public class PostPage {
    @Json(name = "posts")
    public List<Post> posts;

    @Json(name = "next_max_id")
    public String nextMaxId;
}
