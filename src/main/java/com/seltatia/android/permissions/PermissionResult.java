/*
 * Immutable outcome flags; isPermanentlyDenied reads granted=false with denied=false as a
 * permanent denial.
 */
package com.seltatia.android.permissions;

public class PermissionResult {
  public final boolean granted;
  public final boolean denied;

  public PermissionResult(boolean granted, boolean denied) {
    this.granted = granted;
    this.denied = denied;
  }

  public boolean isPermanentlyDenied() {
    return !granted && !denied;
  }
}
