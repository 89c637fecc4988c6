/*
 * Declares the Dagger component that injects SetupProfileActivity's dependencies.
 */
package com.seltatia.login;

import com.seltatia.login.ui.SetupProfileActivity;

import dagger.Component;

@Component
public interface SetupProfileComponent {
    void inject(SetupProfileActivity activity);
}
