/*
 * Compares the app's current version code with the one last saved in the "install_tracker"
 * preferences. From that it classifies a launch as a first install, an update or neither, and it
 * saves the new code only in the first two cases.
 */
package com.seltatia.infrastructure.install;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.seltatia.infrastructure.device.DeviceInfo;

public class InstallTracker {

    private final SharedPreferences preferences;
    private final DeviceInfo versionProvider;

    public InstallTracker(Application application, DeviceInfo versionProvider) {
        this.preferences = application.getSharedPreferences("install_tracker", Context.MODE_PRIVATE);
        this.versionProvider = versionProvider;
    }

    public AppUpdateType checkInstallType() {
        int savedVersion = getSavedVersionCode();
        int currentVersion = versionProvider.getVersionCode();

        // -1 is the default read when nothing has been saved yet. With 10 saved and a current code
        // of 12, the result is UPDATE and 12 is stored. Equal codes, or a current code lower than
        // the saved one, give NONE and leave the stored value unchanged.
        if (savedVersion == -1) {
            saveVersionCode(currentVersion);
            return AppUpdateType.INSTALL;
        } else if (currentVersion > savedVersion) {
            saveVersionCode(currentVersion);
            return AppUpdateType.UPDATE;
        }
        return AppUpdateType.NONE;
    }

    private void saveVersionCode(int versionCode) {
        preferences.edit().putInt("app_version_code", versionCode).apply();
    }

    private int getSavedVersionCode() {
        return preferences.getInt("app_version_code", -1);
    }
}
