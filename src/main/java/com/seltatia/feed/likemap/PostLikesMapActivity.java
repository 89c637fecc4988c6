/*
 * Shows a map with one marker for each location where a post was liked. onCreate injects the
 * loader, binds the views and asks the MapView for its map. Once the map is ready, the likes load
 * off the main thread, and then markers are placed and the camera is moved to fit them. Every
 * lifecycle callback is forwarded to the MapView, which needs them to run, and the post id arrives
 * in the launching Intent's "post_id" extra.
 */
package com.seltatia.feed.likemap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.analytics.events.feed.MapShownEvent;
import com.seltatia.appcheck.Point;
import com.seltatia.feed.FeedComponent;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.List;

import javax.inject.Inject;

public class PostLikesMapActivity extends BaseUpdateActivity {

    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.map_likes_toolbar)
    Toolbar toolbar;
    @Inject
    PostLikesLoader likesLoader;

    /**
     * Read from the Intent in onCreate; it is null if the extra is missing, and it is passed to
     * the loader as is.
     */
    private String postId;
    /**
     * Set only in onMapReady, before loading starts, so showLikes and addLikeMarker never see it
     * null.
     */
    private GoogleMap googleMap;

    public static void start(Activity activity, String postId) {
        Intent intent = new Intent(activity, PostLikesMapActivity.class);
        intent.putExtra("post_id", postId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so that mapView and toolbar can be found, and
        // mapView.onCreate gets the saved state before the map is requested.
        setContentView(R.layout.feed_post_like_map);
        FeedComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);

        postId = getIntent().getStringExtra("post_id");
        new ToolbarController(this, toolbar);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                PostLikesMapActivity.this.onMapReady(googleMap);
            }
        });
        new MapShownEvent().logWithMetadata();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle call goes to super first and then to the MapView, keeping the map in step
        // with the activity.
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    private void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Loading starts only once the map exists and runs on the io scheduler. Results arrive on
        // the main thread, where markers may be added, and bindToLifecycle ends the request along
        // with the activity. Errors are only logged, which leaves the map empty.
        likesLoader.loadLikes(postId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<List<Point>>() {
                    @Override
                    public void onNext(List<Point> points) {
                        onLikes(points);
                    }

                    public void onLikes(List<Point> p) {
                        showLikes(p);
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "failed to load likes");
                    }
                });
    }

    private void showLikes(List<Point> p) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (Point point : p) {
            addLikeMarker(point);
            builder.include(toLatLng(point));
        }
        // Two or more likes fit the camera to their bounds with span_16 pixels of padding; a
        // single like is centred at the current zoom; with none, the camera stays where it is.
        if (p.size() > 1) {
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), getResources().getDimensionPixelSize(R.dimen.span_16)));
        } else if (p.size() == 1) {
            Point point = p.get(0);
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(toLatLng(point)));
        }
    }

    private LatLng toLatLng(Point point) {
        // Point.first is the latitude and second the longitude, matching how PostLikesLoader fills
        // them.
        return new LatLng(point.first, point.second);
    }

    private void addLikeMarker(Point point) {
        googleMap.addMarker(new MarkerOptions()
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(createLikeIcon(this, R.drawable.ic_map_like)))
                .position(toLatLng(point)));
    }

    public static Bitmap createLikeIcon(Context mContext, int drawableId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(mContext, drawableId);
        // Below API 21 the drawable is wrapped by DrawableCompat and mutated, so drawing it
        // doesn't change state shared with other users of the same resource.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            vectorDrawable = DrawableCompat.wrap(vectorDrawable).mutate();
        }
        // The bitmap takes the drawable's intrinsic size, and the bounds cover the whole canvas,
        // so the icon is drawn at full size.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }
}
