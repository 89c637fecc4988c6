// Stand-in for Play Core (see AppUpdateManager).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /**
     * Always false in this stub, whatever the type; Play Core reports whether that update type is
     * allowed.
     */
    public boolean isUpdateTypeAllowed(int type) {
        return false;
    }
}
