package com.seltatia.api.download;

import com.IOoQ1.oDlo1.oDDoo;

import java.util.List;

public class PostLocations {

    /**
     * The annotated key is "map", not the field name locations.
     */
    @oDDoo(ooOI1 = "map")
    public List<GeoPoint> locations;

}
