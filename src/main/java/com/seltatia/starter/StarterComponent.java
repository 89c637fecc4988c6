/*
 * Dagger component for StarterActivity, built on AppComponent plus the two listed modules; inject
 * fills the activity's fields.
 */
package com.seltatia.starter;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.infrastructure.device.VersionModule;

import dagger.Component;

@Component(modules = {NetworkModule.class, VersionModule.class}, dependencies = {AppComponent.class})
public interface StarterComponent {

    void inject(StarterActivity starterActivity);
}
