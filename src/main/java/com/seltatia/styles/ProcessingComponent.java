/*
 * Dagger component with one inject method that fills a ProcessingActivity.
 */
package com.seltatia.styles;

import com.seltatia.styles.ui.ProcessingActivity;

import dagger.Component;

@Component
public interface ProcessingComponent {

    void inject(ProcessingActivity activity);
}
