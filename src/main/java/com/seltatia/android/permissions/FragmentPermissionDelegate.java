/*
 * Adapts a support Fragment to PermissionDelegate: requests and rationale checks go through the
 * fragment itself, and grant checks go through its context.
 */
package com.seltatia.android.permissions;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

class FragmentPermissionDelegate extends PermissionDelegate {
  private Fragment fragment;

  public FragmentPermissionDelegate(Fragment fragment) {
    this.fragment = fragment;
  }

  @Override public void requestSystemPermissions(String[] permissions, int code) {
    fragment.requestPermissions(permissions, code);
  }

  @Override public boolean shouldShowRationale(String permission) {
    return fragment.shouldShowRequestPermissionRationale(permission);
  }

  @Override public int checkPermission(String permission) {
    // getContext() is null until the fragment is attached, so this check only works on an attached
    // fragment.
    return ContextCompat.checkSelfPermission(fragment.getContext(), permission);
  }
}
