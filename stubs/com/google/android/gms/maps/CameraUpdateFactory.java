// Stand-in for Google Maps (not served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, null, padding);
    }

    /** Centres on the point and keeps the zoom. */
    public static CameraUpdate newLatLng(LatLng center) {
        return new CameraUpdate(null, center, 0);
    }
}
