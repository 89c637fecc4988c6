/*
 * Dagger component interface declaring member injection for UserProfileActivity.
 */
package com.seltatia.profile;

import com.seltatia.profile.ui.UserProfileActivity;

import dagger.Component;

@Component
public interface UserProfileComponent {
  void inject(UserProfileActivity target);
}
