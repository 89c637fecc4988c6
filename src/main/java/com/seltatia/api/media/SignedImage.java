package com.seltatia.api.media;

import com.squareup.moshi.Json;

/**
 * An uploaded picture as the server names it.
 */
public class SignedImage {

    @Json(name = "path")
    public String path;
}
