package com.seltatia.api.download;

import com.IOoQ1.oDlo1.oDDoo;

/**
 * Returned by both getPost and createPost in PostApi.
 */
public class PostResponse {

    @oDDoo(ooOI1 = "post")
    public Post post;

}
