/*
 * Assigns the given LoginService straight to the fragment's loginService field, which therefore
 * cannot be private.
 */
package com.seltatia.login.ui;

import com.seltatia.login.accountkit.LoginService;

import dagger.MembersInjector;

public final class LoginDialogFragment_MembersInjector {
	public static void injectAccountRepository(LoginDialogFragment instance, LoginService loginService) {
		instance.loginService = loginService;
	}
}
