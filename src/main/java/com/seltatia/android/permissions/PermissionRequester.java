package com.seltatia.android.permissions;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.seltatia.callbacks.Callback;

/**
 * Every outcome goes to one callback. It must be set before request, requestWithoutRationale or
 * handleRequestResult is called, or callback.accept throws NullPointerException.
 */
public class PermissionRequester {
  private Callback<PermissionResult> callback;

  private boolean pendingRequest;
  private PermissionDelegate delegate;

  PermissionRequester(PermissionDelegate delegate) {
    this.delegate = delegate;
  }

  public void setCallback(Callback<PermissionResult> callback) {
    this.callback = callback;
  }

  public static PermissionRequester from(Fragment fragment) {
    return new PermissionRequester(new FragmentPermissionDelegate(fragment));
  }

  public static PermissionRequester from(Activity activity) {
    return new PermissionRequester(new ActivityPermissionDelegate(activity));
  }

  /**
   * Request for permissions. If all permissions are granted a {@link PermissionResult} with
   * granted = true is passed to the callback.
   * <p>
   * If a rationale should be shown for any permission, or a request has already been made, a
   * {@link PermissionResult} with granted = false and denied = true is passed to the callback.
   * <p>
   * Requested permissions may not be granted e.g. a user can deny requested permissions.
   *
   * @param permissions The list of permissions you want to be request.
   */
  public void request(String... permissions) {
    if (delegate.allGranted(permissions)) {
      callback.accept(new PermissionResult(true, false));
    } else if (delegate.anyShouldShowRationale(permissions) || pendingRequest) {
      timber.log.Timber.d("shouldShowRationale");

      notifyDenied();
    } else {
      requestInternal(true, permissions);
    }
  }

  /**
   * Requests the permissions from the system right away, without checking for granted
   * permissions or a rationale first.
   *
   * If a permission gets denied permanently, the callback additionally receives a
   * {@link PermissionResult} with granted = false and denied = false.
   */
  public void requestWithoutRationale(String... permissions) {
    requestInternal(false, permissions);
  }

  public boolean hasPermissions(String... permissions) {
    return delegate.allGranted(permissions);
  }

  private void notifyDenied() {
    callback.accept(new PermissionResult(false, true));
  }

  private void requestInternal(boolean showRationale, String... permissions) {
    timber.log.Timber.d("request permissions:" + showRationale);
    pendingRequest = true;
    // 1001 marks a request from request() and 1002 one from requestWithoutRationale().
    // handleRequestResult checks for 1002.
    int code = showRationale ? 1001 : 1002;
    delegate.requestWithCode(code, permissions);
  }

  /**
   * Pass in the same code the system returns. The callback first gets one granted-or-denied
   * result. For code 1002 it then gets a second result, (false, false), if any permission was
   * denied with no rationale left to show.
   */
  public void handleRequestResult(int code, String[] permissions, int[] results) {
    timber.log.Timber.d("onRequestPermissionsResult");
    pendingRequest = false;

    if (delegate.anyDenied(results)) {
      notifyDenied();
    } else {
      callback.accept(new PermissionResult(true, false));
    }

    if (delegate.hasPermanentlyDenied(permissions, results) && code == 1002) {
      callback.accept(new PermissionResult(false, false));
    }
  }
}
