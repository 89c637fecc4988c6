package com.seltatia.starter;

import dagger.Component;

/**
 * Fills the injected fields of a StarterActivity. It exposes nothing else.
 */
@Component
public interface StarterComponent {

    void inject(StarterActivity starterActivity);
}
