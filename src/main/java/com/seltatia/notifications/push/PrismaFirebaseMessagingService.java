/*
 * Receives Firebase Cloud Messaging messages and routes each one that carries both a message and a
 * link. While the app is in the foreground, the payload goes to the PushNotificationRelay for
 * in-app subscribers. Otherwise it is tracked through PushEvents and shown as a system
 * notification that opens StarterActivity. onCreate must build the component, set appState and
 * inject the relay before any message arrives, because onMessageReceived reads both fields.
 */
package com.seltatia.notifications.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seltatia.ForegroundTracker;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics2.PushEvents;

import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public class PrismaFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    PushNotificationRelay pushRelay;

    /**
     * Set in onCreate from PrismaApplication.getComponentsHolder; it decides between the relay and
     * a system notification.
     */
    private ForegroundTracker appState;

    private Random random = new Random();

    @Override
    public void onCreate() {
        super.onCreate();

        PrismaMessagingComponent component = DaggerPrismaMessagingComponent.builder().appComponent(PrismaApplication.getAppComponent(getApplicationContext())).build();

        appState = PrismaApplication.getComponentsHolder(this);
        component.injectMembers(this);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Log.d("MessagingService", "From: " + from);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            // A message missing either key is only logged; no payload is built, posted or shown.
            if (data.containsKey("message") && data.containsKey("link")) {
                NotificationPayload payload = parsePayload(data);
                // In the foreground the payload reaches the app only through the relay: no system
                // notification is shown and no shown event is tracked.
                if (appState.isForeground()) {
                    pushRelay.post(payload);
                } else {
                    PushEvents.INSTANCE.trackPushShown(Uri.parse(payload.getLink()));
                    showNotification(payload);
                }
            }
            Log.d("MessagingService", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MessagingService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private NotificationPayload parsePayload(Map<String, String> map) {
        String msg = map.get("message");
        String link = map.get("link");
        return new NotificationPayload(link, msg);
    }

    private void showNotification(NotificationPayload payload) {

        final Intent intent = payload.createIntent(this);

        // Adds StarterActivity's declared parents to the back stack. With request code 0 and
        // FLAG_UPDATE_CURRENT, a later push with the same link updates the earlier PendingIntent's
        // extras instead of creating another.
        PendingIntent resultIntent = TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(payload.getMessage())
                        .setContentIntent(resultIntent)
                        .setAutoCancel(true);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // On API 26 and later a notification without a channel is not shown; creating the same
        // channel id again still leaves a single channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("remote_notification", "Notifications", NotificationManager.IMPORTANCE_HIGH);

            manager.createNotificationChannel(channel);
            mBuilder.setChannelId(channel.getId());
        }

        // Ids fall in 0 to 999, so two visible notifications that draw the same id replace one
        // another; setAutoCancel removes each one when tapped.
        manager.notify(random.nextInt(1000), mBuilder.build());
    }

}
