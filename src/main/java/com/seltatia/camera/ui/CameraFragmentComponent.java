package com.seltatia.camera.ui;

import dagger.Component;

/**
 * Injects CameraFragment's fields. DaggerCameraFragmentComponent implements it and requires an
 * AppComponent.
 */
@Component
public interface CameraFragmentComponent {
    void inject(CameraFragment target);
}
