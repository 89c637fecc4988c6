/*
 * Base for the platform adapters: subclasses supply request, rationale and grant-check primitives,
 * and the package-private helpers fold those over permission or result arrays with
 * short-circuiting accumulators, so later entries are not queried once the answer is settled.
 */
package com.seltatia.android.permissions;

import android.content.pm.PackageManager;

abstract class PermissionDelegate {

  protected abstract void requestSystemPermissions(String[] permissions, int code);

  protected abstract boolean shouldShowRationale(String permission);

  protected abstract int checkPermission(String permission);

  boolean anyShouldShowRationale(String... permissions) {
    boolean anyShouldShow = false;
    for (String permission : permissions) {
      anyShouldShow = anyShouldShow || shouldShowRationale(permission);
    }
    return anyShouldShow;
  }

  /**
   * An empty argument list counts as all granted.
   */
  boolean allGranted(String... permissions) {
    boolean allGranted = true;
    for (String permission : permissions) {
      allGranted = allGranted && checkPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    return allGranted;
  }

  void requestWithCode(int code, String... permissions) {
    requestSystemPermissions(permissions, code);
  }

  boolean anyDenied(int[] results) {
    boolean anyDenied = false;
    for (int result : results) {
      anyDenied = anyDenied || result == PackageManager.PERMISSION_DENIED;
    }
    return anyDenied;
  }

  boolean hasPermanentlyDenied(String[] permissions, int[] results) {
    boolean permanentlyDenied = false;
    // Permissions are indexed by the length of results, so the two arrays must pair up; e.g.
    // results {GRANTED, DENIED} with no rationale for permissions[1] returns true.
    for (int i = 0; i < results.length; ++i) {
      permanentlyDenied = permanentlyDenied ||
          (results[i] == PackageManager.PERMISSION_DENIED && !shouldShowRationale(permissions[i]));
    }
    return permanentlyDenied;
  }
}
