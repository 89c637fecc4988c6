/*
 * Assigns the given UserProfileManager directly to the activity's profileService field, which is
 * why that field is package-visible.
 */
package com.seltatia.login.ui;

import com.seltatia.profile.user.UserProfileManager;

import dagger.MembersInjector;

public final class SetupProfileActivity_MembersInjector {
	public static void injectProfileService(SetupProfileActivity instance, UserProfileManager profileService) {
		instance.profileService = profileService;
	}
}
