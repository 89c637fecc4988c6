/*
 * Declares the two injection entry points, and Java picks the overload from the argument's static
 * type: fragment or activity.
 */
package com.seltatia.settings;

import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.settings.ui.SettingsFragment;

import dagger.Component;

@Component
public interface SettingsComponent {
    void inject(SettingsFragment settingsFragment);

    void inject(SettingsActivity settingsActivity);
}
