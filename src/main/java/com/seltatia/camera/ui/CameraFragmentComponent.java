/*
 * Declares the component that injects a CameraFragment from an AppComponent.
 */
package com.seltatia.camera.ui;

import com.seltatia.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface CameraFragmentComponent {
    void inject(CameraFragment target);
}
