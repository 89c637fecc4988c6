/*
 * Logs the user out by firing a server logout in the background, wiping the cache, stored session
 * and profile, and restarting at StarterActivity. The server call is not awaited, so local state
 * is cleared and the starter opens whatever its outcome. Only the analytics event records whether
 * the server call succeeded or failed.
 */
package com.seltatia.login.accountkit;

import io.reactivex.Observable;

import android.content.Context;
import android.content.Intent;

import com.seltatia.account.Session;
import com.seltatia.account.SessionStore;
import com.seltatia.analytics.events.account.LogoutEvent;
import com.seltatia.api.auth.LogoutApi;
import com.seltatia.cache.CacheManager;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.starter.StarterActivity;
import com.seltatia.util.SingletonHolder;

import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

public class LogoutService {

	private final SessionStore sessionStore;
	private final Context context;
	private final ProfilePreferences profilePreferences;
	private final CacheManager cacheManager;
	private LogoutApi logoutApi;

	@Inject
	public LogoutService(@Named Context context, SessionStore SessionStore, ProfilePreferences profilePreferences,
						 CacheManager cacheManager, LogoutApi logoutApi) {
		this.context = context;
		this.sessionStore = SessionStore;
		this.profilePreferences = profilePreferences;
		this.cacheManager = cacheManager;
		this.logoutApi = logoutApi;
	}

	public void logout() {
		// userId and token are read before clearLocalData empties the store, so the background
		// call keeps them. With no session, only the local cleanup and restart run.
		Session session = sessionStore.getSession();
		if (session != null) {
			logoutFromServer(session.userId, session.token);
		}
		// Local data is cleared without waiting for the server call
		clearLocalData();
		openStarter();
	}

	private void clearLocalData() {
		cacheManager.clear();
		sessionStore.clear();
		profilePreferences.clearProfile();
	}

	private void openStarter() {
		Intent intent = new Intent(context, StarterActivity.class);
		// CLEAR_TASK together with NEW_TASK drops the existing activity stack, so back navigation
		// cannot return to signed-in screens. NEW_TASK also allows starting from a non-activity
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}


	private void logoutFromServer(final String userId, final String token) {
		final LogoutEvent logoutEvent = new LogoutEvent();
		// Runs the request on the io scheduler and keeps no handle on the subscription, so it
		// continues after logout returns. Success logs the event with metadata; failure logs the
		// error.
		Observable.fromCallable(new Callable<SingletonHolder>() {
			@Override
			public SingletonHolder call() throws Exception {
				logoutApi.logout(userId, token).execute();
				return SingletonHolder.getInstance();
			}
		})
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.subscribe(new NoOpObserver<SingletonHolder>() {
				@Override
				public void onNext(SingletonHolder io) {
					super.onNext(io);
					logoutEvent.logWithMetadata();
				}

				@Override
				public void onError(Throwable t) {
					super.onError(t);
					logoutEvent.logError(t);
				}
			});
	}

}
