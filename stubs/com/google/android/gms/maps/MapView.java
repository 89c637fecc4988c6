// Stand-in for Google Maps' MapView (not served): a plain surface that draws each marker's icon
// at its place inside the camera's area, on a flat projection; lifecycle calls are accepted.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xD8));
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    /**
     * Lifecycle calls do nothing in this stub, while Google Maps' MapView needs them forwarded to
     * work.
     */
    public void onCreate(Bundle state) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float usable = Math.max(1, Math.min(getWidth(), getHeight()) - 2 * map.padding);
        for (Marker marker : map.markers) {
            float x = (float) (getWidth() / 2f + (marker.getPosition().longitude - map.center.longitude) / map.spanDegrees * usable);
            float y = (float) (getHeight() / 2f - (marker.getPosition().latitude - map.center.latitude) / map.spanDegrees * usable);
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            // A marker without an icon is not drawn here, unlike Google Maps, which shows its
            // default marker.
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            }
        }
    }
}
