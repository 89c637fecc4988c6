/*
 * List of GeoPoint coordinates decoded from the "map" key rather than from "locations".
 */
package com.seltatia.api.download;

import com.squareup.moshi.Json;

import java.util.List;

public class PostLocations {

    @Json(name = "map")
    public List<GeoPoint> locations;

}
