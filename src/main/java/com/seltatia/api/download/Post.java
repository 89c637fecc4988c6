/*
 * Post record that Moshi fills from JSON, holding the author profile, the style Model, image URLs
 * and sizes, counts and location. Boxed fields such as counts, coordinates, sizes and liked stay
 * null when their key is absent, so readers must check them before unboxing.
 */
package com.seltatia.api.download;

import com.squareup.moshi.Json;
import com.seltatia.model.Model;
import com.seltatia.model.UserProfile;

import java.util.List;

public class Post {

    @Json(name = "id")
    public String id;

    @Json(name = "title")
    public String title;

    @Json(name = "style")
    public Model style;

    @Json(name = "user")
    public UserProfile user;

    @Json(name = "image_url")
    public String imageUrl;

    @Json(name = "image_url_set")
    public List<String> imageUrlSet;

    @Json(name = "created_at")
    public Long createdAt;

    @Json(name = "like_count")
    public Integer likeCount;

    @Json(name = "comment_count")
    public Integer commentCount;

    @Json(name = "liked")
    public Boolean liked;

    /**
     * Coordinates here are two flat fields, unlike the GeoPoint objects used for likes maps.
     */
    @Json(name = "lat")
    public Double lat;

    @Json(name = "lng")
    public Double lng;

    @Json(name = "location")
    public String location;

    @Json(name = "external_url")
    public String externalUrl;

    @Json(name = "image_width")
    public Integer imageWidth;

    @Json(name = "image_height")
    public Integer imageHeight;
}
