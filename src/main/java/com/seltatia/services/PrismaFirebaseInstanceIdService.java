/*
 * Obtains a token through FirebaseInstanceId and logs only the fixed text "Refreshed token", so
 * the token value never reaches the log. It then passes the token to sendTokenToServer.
 */
package com.seltatia.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class PrismaFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void a() {
        String refreshedToken = FirebaseInstanceId.a().d();
        Log.d("InstanceIdService", "Refreshed token");

        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String refreshedToken) {
    }
}
