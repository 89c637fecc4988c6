/*
 * Persists camera settings through JsonPreferences, keeping one flash mode per camera facing plus
 * the current facing. saveState writes the view's flash for its facing and then the facing itself,
 * and applyFlash reads back the flash stored for the view's current facing.
 */
package com.seltatia.camera;

import com.google.android.cameraview.CameraView;
import com.seltatia.android.preferences.JsonPreferences;

import javax.inject.Inject;

public class CameraPreferences {
    private final JsonPreferences storage;

    @Inject
    public CameraPreferences(JsonPreferences storage) {
        this.storage = storage;
    }

    public void applyFlash(CameraView view) {
        view.setFlash(loadFlashMode(view.getFacing()));
    }

    public void saveState(CameraView view) {
        saveFlash(view);
        saveCameraId(view.getFacing());
    }

    public void saveFlash(CameraView view) {
        saveFlashMode(view.getFlash(), view.getFacing());
    }

    private int loadFlashMode(int facing) {
        // The facing is appended to the key, so each facing has its own slot, and an unset slot
        // yields FLASH_OFF.
        return storage.getInt("camera_flash_mode_2" + facing, CameraView.FLASH_OFF);
    }

    private void saveFlashMode(int flash, int facing) {
        storage.putInt("camera_flash_mode_2" + facing, flash);
    }


    private void saveCameraId(int id) {
        storage.putInt("camera_id_2", id);
    }


}
