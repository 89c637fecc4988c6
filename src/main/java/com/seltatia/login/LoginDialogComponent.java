/*
 * Declares the Dagger component that injects LoginDialogFragment's dependencies.
 */
package com.seltatia.login;

import com.seltatia.login.ui.LoginDialogFragment;

import dagger.Component;

@Component
public interface LoginDialogComponent {
    void inject(LoginDialogFragment fragment);
}
