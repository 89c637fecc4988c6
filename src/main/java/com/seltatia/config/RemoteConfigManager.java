/*
 * Wraps the Firebase Remote Config singleton. The constructor sets a 60-second minimum fetch
 * interval and in-app defaults from an XML resource, the getters read the active values, and fetch
 * asks for fresh values and activates them once the fetch succeeds.
 */
package com.seltatia.config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.seltatia.R;

import javax.inject.Inject;

import timber.log.Timber;

public class RemoteConfigManager {

    private final FirebaseRemoteConfig remoteConfig;

    @Inject
    public RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .setMinimumFetchIntervalInSeconds(60)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    public long getLong(String key) {
        return remoteConfig.getLong(key);
    }

    public boolean getBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    public void fetch() {
        Timber.d("fetch config");

        // fetch(0) asks for a zero-second cache expiration for this call, so recently fetched
        // values are not reused.
        Task<Void> task = remoteConfig.fetch(0);
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Timber.d("remote config fetched");
                    // Until activateFetched runs, getLong and getBoolean keep returning defaults
                    // or earlier activated values; a failed fetch leaves them unchanged.
                    remoteConfig.activateFetched();
                } else {
                    Timber.d("remote config fetch failed");
                }
            }
        });

    }
}
