/*
 * Declares the injector for BlockedAccountActivity, using the profile and network modules plus the
 * app component's exposed dependencies.
 */
package com.seltatia.profile.blockedaccount;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.profile.ProfileModule;

import dagger.Component;

@Component(modules = {ProfileModule.class, NetworkModule.class}, dependencies = {AppComponent.class})
public interface BlockedAccountComponent {
    void inject(BlockedAccountActivity activity);
}
