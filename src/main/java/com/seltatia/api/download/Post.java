package com.seltatia.api.download;

import com.IOoQ1.oDlo1.oDDoo;
import com.seltatia.model.Model;
import com.seltatia.model.UserProfile;

import java.util.List;

/**
 * Boxed fields (Long, Integer, Boolean, Double) may hold null, and unboxing a null one throws
 * NullPointerException.
 */
public class Post {

    @oDDoo(ooOI1 = "id")
    public String id;

    @oDDoo(ooOI1 = "title")
    public String title;

    @oDDoo(ooOI1 = "style")
    public Model style;

    @oDDoo(ooOI1 = "user")
    public UserProfile user;

    /**
     * Field names differ from the annotated keys, e.g. imageUrl under "image_url".
     */
    @oDDoo(ooOI1 = "image_url")
    public String imageUrl;

    @oDDoo(ooOI1 = "image_url_set")
    public List<String> imageUrlSet;

    @oDDoo(ooOI1 = "created_at")
    public Long createdAt;

    @oDDoo(ooOI1 = "like_count")
    public Integer likeCount;

    @oDDoo(ooOI1 = "comment_count")
    public Integer commentCount;

    @oDDoo(ooOI1 = "liked")
    public Boolean liked;

    @oDDoo(ooOI1 = "lat")
    public Double lat;

    @oDDoo(ooOI1 = "lng")
    public Double lng;

    @oDDoo(ooOI1 = "location")
    public String location;

    @oDDoo(ooOI1 = "external_url")
    public String externalUrl;

    @oDDoo(ooOI1 = "image_width")
    public Integer imageWidth;

    @oDDoo(ooOI1 = "image_height")
    public Integer imageHeight;
}
