/*
 * Logs a user in with either a code or a Facebook token, then stores the returned session in
 * RemoteConfig and the mapped profile in UserProfileManager. Both login methods return cold
 * Observables, so the request runs only once something subscribes, and on the subscriber's thread.
 * isLoggedIn reports true only after both stores hold data.
 */
package com.seltatia.login.accountkit;

import io.reactivex.Observable;

import com.seltatia.config.RemoteConfig;
import com.seltatia.api.auth.AuthCode;
import com.seltatia.api.auth.AuthResponse;
import com.seltatia.api.auth.AuthToken;
import com.seltatia.api.auth.LoginApi;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.user.ProfileMapper;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.util.SingletonHolder;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class LoginService {

	private final RemoteConfig remoteConfig;
	private final LoginApi loginApi;
	private final UserProfileManager userProfileManager;

	@Inject
	public LoginService(final RemoteConfig remoteConfig, LoginApi loginApi, UserProfileManager userProfileManager) {
		this.remoteConfig = remoteConfig;
		this.loginApi = loginApi;
		this.userProfileManager = userProfileManager;
	}

	/**
	 * Requires both a stored session and a signed-in profile. A session alone, as exists between
	 * the two saves in handleLoginResult, counts as logged out.
	 */
	public boolean isLoggedIn() {
		if (!hasSession()) {
			return false;
		}
		return hasProfile();
	}

	public boolean hasSession() {
		return remoteConfig.hasSession();
	}

	public boolean hasProfile() {
		return userProfileManager.isSignedIn();
	}

	public Observable<SingletonHolder> loginWithAccountKit(final String code) {
		// fromCallable defers the request until subscription, and any exception thrown, including
		// IOException, is delivered to onError. The SingletonHolder instance is emitted because an
		// Observable cannot emit null.
		return Observable.fromCallable(new Callable<SingletonHolder>() {
			@Override
			public SingletonHolder call() throws Exception {
				accountKitLogin(code);
				return SingletonHolder.getInstance();
			}
		});
	}

	public Observable<SingletonHolder> loginWithFacebook(final String token) {
		return Observable.fromCallable(new Callable<SingletonHolder>() {
			@Override
			public SingletonHolder call() throws Exception {
				facebookLogin(token);
				return SingletonHolder.getInstance();
			}
		});
	}

	private void accountKitLogin(String code) throws IOException {
		AuthResponse loginResponse =
			loginApi.loginWithAccountKit(new AuthCode(code)).execute().body();
		handleLoginResult(loginResponse);
	}

	private void facebookLogin(String token) throws IOException {
		AuthResponse loginResponse =
			loginApi.loginWithFacebook(new AuthToken(token)).execute().body();
		handleLoginResult(loginResponse);
	}

	/**
	 * Saves the session before the profile, so hasSession can be true while hasProfile is still
	 * false.
	 */
	private void handleLoginResult(AuthResponse authResponse) {
		remoteConfig.saveSession(authResponse.token, authResponse.user.getId());
		UserProfile profile = ProfileMapper.fromApiUser(authResponse.user);
		userProfileManager.saveProfile(profile);
	}

}
