package com.seltatia.android.permissions;

public class PermissionResult {
  public final boolean showRationale;
  public final boolean denied;

  public PermissionResult(boolean showRationale, boolean denied) {
    this.showRationale = showRationale;
    this.denied = denied;
  }

  /**
   * True only when both flags are false, e.g. new PermissionResult(false, false).
   */
  public boolean isGranted() {
    return !showRationale && !denied;
  }
}
