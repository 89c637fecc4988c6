/*
 * Declares the single injection entry point for the styles-loading service.
 */
package com.seltatia.services.styles;

import dagger.Component;

@Component
public interface StylesLoadComponent {
    void inject(StylesLoadAndroidService stylesLoadService);
}
