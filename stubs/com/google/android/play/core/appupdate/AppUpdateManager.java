// Stand-in for Play Core in-app updates: there is no Play Store here, so no update is ever
// available and no update flow starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
        return false;
    }

    public Task<Void> completeUpdate() {
        return new Task<>(null);
    }
}
