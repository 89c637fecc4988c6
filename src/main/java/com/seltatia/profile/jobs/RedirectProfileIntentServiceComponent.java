/*
 * Declares the injector for RedirectProfileIntentService, built from the network module and app
 * component.
 */
package com.seltatia.profile.jobs;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;

import dagger.Component;

@Component(modules = {NetworkModule.class}, dependencies = {AppComponent.class})
public interface RedirectProfileIntentServiceComponent {
    void inject(RedirectProfileIntentService intentService);
}
