/*
 * Dagger component whose single method fills a BootstrapIntentService's injected fields.
 */
package com.seltatia.services.bootstrap;

import dagger.Component;

@Component
public interface BootstrapComponent {
    void inject(BootstrapIntentService bootstrapIntentService);
}
