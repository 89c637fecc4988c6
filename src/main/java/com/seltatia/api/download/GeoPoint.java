/*
 * One coordinate pair decoded from "lng" and "lat"; either one stays null if its key is absent.
 */
package com.seltatia.api.download;

import com.squareup.moshi.Json;

public class GeoPoint {

    @Json(name = "lng")
    public Double lng;

    @Json(name = "lat")
    public Double lat;

}
