package com.seltatia.api.download;

import com.IOoQ1.oDlo1.oDDoo;

/**
 * Both coordinates are boxed Double and may be null.
 */
public class GeoPoint {

    @oDDoo(ooOI1 = "lng")
    public Double lng;

    @oDDoo(ooOI1 = "lat")
    public Double lat;

}
