/*
 * Resolves a username to a user profile on the IntentService worker thread, then opens the home
 * screen with that profile's screen on top. Dependencies are injected in onCreate, which runs
 * before any intent is handled. Any failure during lookup or launch opens the home screen alone
 * and logs the error.
 */
package com.seltatia.profile.jobs;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.seltatia.PrismaApplication;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.ui.UserProfileActivity;
import com.seltatia.profile.user.RelationshipManager;

import javax.inject.Inject;

public class RedirectProfileIntentService extends IntentService {
    /**
     * Shared by start, which writes the extra, and onHandleIntent, which reads it back.
     */
    private static final String USERNAME_KEY = "username";

    @Inject RelationshipManager redirector;

    public static void start(Context context, String username) {
        Intent intent = new Intent(context, RedirectProfileIntentService.class);
        intent.putExtra(USERNAME_KEY, username);

        context.startService(intent);
    }

    public RedirectProfileIntentService() {
        // The string passed to super names the service's worker thread.
        super("redirect_profile_intent_service");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DaggerRedirectProfileIntentServiceComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(getApplicationContext()))
                .build()
                .inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String username = intent.getStringExtra(USERNAME_KEY);

        try {
            // The lookup blocks, which is acceptable because onHandleIntent runs off the main
            // thread; a missing extra passes a null username through.
            UserProfile profile = redirector.getProfileByUsername(username);
            // Intents start in array order, so home lies beneath the profile and back returns
            // there.
            startActivities(new Intent[]{HomeActivity.createIntent(this), UserProfileActivity.createUserIdIntent(this, profile.getUserId())});
        } catch (Throwable t) {
            startActivities(new Intent[]{HomeActivity.createIntent(this)});
            timber.log.Timber.e(t, "failed_to_redirect_by_username");
        }
    }
}
