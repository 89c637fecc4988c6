// Stand-in for Google Maps (not served): keeps the markers and the visible area that MapView
// draws, with no tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    final List<Marker> markers = new ArrayList<>();
    private final MapView view;
    LatLng center = new LatLng(0, 0);
    double spanDegrees = 360;
    int padding;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            // Unlike Google Maps, this fits the larger of the latitude and longitude extents on a
            // flat scale with no Mercator projection; a single point gives a span of 1e-4 degrees.
            spanDegrees = Math.max(1e-4, Math.max(ne.latitude - sw.latitude, ne.longitude - sw.longitude));
            padding = update.padding;
        } else {
            center = update.center;
        }
        view.invalidate();
    }
}
