/*
 * Looks up the map view and toolbar inside the given view, assigns them to the fields of
 * PostLikesMapActivity, and clears them again on unbind.
 */
package com.seltatia.feed.likemap;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.seltatia.R;

public class PostLikesMapActivity_ViewBinding implements Unbinder {
  private PostLikesMapActivity target;

  public PostLikesMapActivity_ViewBinding(PostLikesMapActivity target, View source) {
    this.target = target;

    // Both views are required: ButterKnife throws if an id is absent or its view has another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.map_likes_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PostLikesMapActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.toolbar = null;
  }
}
