/*
 * Declares a component with no dependencies that injects a ProfileCameraActivity.
 */
package com.seltatia.camera.ui;

import dagger.Component;

@Component
public interface ProfileCameraComponent {
    void inject(ProfileCameraActivity target);
}
