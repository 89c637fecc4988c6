/*
 * Concrete gallery screen. A picked image Uri is prepared by ImagePreparer, and on success its
 * image, preview, source and details are passed to StylesActivity. launch starts this screen from
 * another activity, with options built from a logo view.
 */
package com.seltatia.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.b.f_2;
import android.view.View;

import com.seltatia.analytics.tracking.AnalyticsTracker;
import com.seltatia.image.PreparedImage;
import com.seltatia.subscribers.ResultSubscriber;
import com.seltatia.styles.ui.StylesActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalleryActivity extends BaseGalleryActivity {

  @Override
  protected void onImagePicked(Uri imageUri) {
    Observable prepareImage = imagePreparer.prepare(imageUri)
        .b(Schedulers.c())
        .a(AndroidSchedulers.mainThread());
    // Only onNext acts. A failure ends the flow without opening the styles screen, and completion
    // does nothing further.
    subscriptionHelper.subscribe(prepareImage, new ResultSubscriber<PreparedImage>() {

      @Override
      public void onNext(PreparedImage preparedImage) {
        openStyles(preparedImage);
      }

      @Override
      public void onError(Throwable t) {
        i.a.a_2.a(t, "failed to prepare image");
      }

      @Override
      public void onCompleted() {
      }
    });

    // Tracking runs as soon as preparation is subscribed, not when it succeeds, so failed picks
    // are counted too.
    trackOpened();
  }

  private void trackOpened() {
    new AnalyticsTracker().track();
  }

  public static void launch(Activity activity, View logo) {
    Intent intent = new Intent(activity, GalleryActivity.class);
    f_2 options = f_2.a(
        logo, 0, 0, 200, 200);
    activity.startActivity(intent, options.b());
  }

  private void openStyles(PreparedImage preparedImage) {
    StylesActivity.start(this, preparedImage.image, preparedImage.preview, preparedImage.source, preparedImage.details);
  }

}
