/*
 * Adapts an Activity to PermissionDelegate, sending permission requests, rationale checks and
 * grant checks to the support-library compat helpers for that activity.
 */
package com.seltatia.android.permissions;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

class ActivityPermissionDelegate extends PermissionDelegate {
  private Activity activity;

  public ActivityPermissionDelegate(Activity activity) {
    this.activity = activity;
  }

  @Override public void requestSystemPermissions(String[] permissions, int code) {
    // The system reports the outcome to the activity's onRequestPermissionsResult together with
    // this code.
    ActivityCompat.requestPermissions(activity, permissions, code);
  }

  @Override public boolean shouldShowRationale(String permission) {
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
  }

  @Override public int checkPermission(String permission) {
    return ContextCompat.checkSelfPermission(activity, permission);
  }
}
