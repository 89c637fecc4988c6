/*
 * Fetches the locations where a post was liked from PostApi, and turns each GeoPoint into a Point
 * holding latitude then longitude.
 */
package com.seltatia.feed.likemap;

import io.reactivex.Observable;

import com.seltatia.api.download.GeoPoint;
import com.seltatia.api.download.PostApi;
import com.seltatia.api.download.PostLocations;
import com.seltatia.appcheck.Point;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class PostLikesLoader {

  private PostApi apiService;

  @Inject
  public PostLikesLoader(PostApi apiService) {
    this.apiService = apiService;
  }

  public Observable<List<Point>> loadLikes(final String postId) {
    // fromCallable defers the blocking request until subscription, so it runs on whatever
    // scheduler the caller subscribes on. An IOException from it reaches the subscriber as
    // onError.
    return Observable.fromCallable(new Callable<List<Point>>() {
      @Override
      public List<Point> call() throws Exception {
        return fetchLikesOnCall();
      }

      public List<Point> fetchLikesOnCall() throws Exception {
        return fetchLikes(postId);
      }
    });
  }

  private List<Point> fetchLikes(String postId) throws IOException {
    PostLocations postLocations = apiService.getPostLikesMap(postId).execute().body();
    return toLocations(postLocations);
  }

  private List<Point> toLocations(PostLocations longPostLocations) {
    List<Point> locations = new ArrayList<>();
    List<GeoPoint> likesLocations = longPostLocations.locations;
    // A response without a locations list yields an empty list rather than null.
    if (likesLocations != null) {
      for (GeoPoint point : likesLocations) {
        locations.add(new Point(point.lat, point.lng));
      }
    }
    return locations;
  }

}
