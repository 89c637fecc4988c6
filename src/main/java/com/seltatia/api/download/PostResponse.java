/*
 * Envelope whose single "post" key holds the Post that getPost and createPost return.
 */
package com.seltatia.api.download;

import com.squareup.moshi.Json;

public class PostResponse {

    @Json(name = "post")
    public Post post;

}
