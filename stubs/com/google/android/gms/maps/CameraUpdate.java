// Stand-in for Google Maps (not served): the area that the camera is to show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;
    final LatLng center;
    final int padding;

    CameraUpdate(LatLngBounds bounds, LatLng center, int padding) {
        this.bounds = bounds;
        this.center = center;
        this.padding = padding;
    }
}
