package com.seltatia.notifications.push;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * The token read here may be null if Firebase has not generated one yet.
 */
public class PrismaFirebaseInstanceIdService extends FirebaseInstanceIdService {
    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The log line omits the token value itself.
        Log.d("InstanceIdService", "Refreshed token");

        // Passes the token on even when it is null.
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Currently does nothing with the token.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }
}
