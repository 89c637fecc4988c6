/*
 * Receives Firebase messages and turns any data payload carrying both message and link into a
 * NotificationPayload. While the app is in the foreground, the payload goes to
 * notificationHandler; otherwise a system notification built from it is posted. onCreate must run
 * first, because it fills foregroundChecker and performs the component injection used when
 * messages arrive.
 */
package com.seltatia.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.b.aq;
import android.support.v4.b.bh;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renrevo.beta.R;
import com.seltatia.ForegroundChecker;
import com.seltatia.PrismaApplication;

import java.util.Map;
import java.util.Random;

public class PrismaFirebaseMessagingService extends FirebaseMessagingService {

  private Random random = new Random();
  private ForegroundChecker foregroundChecker;

  NotificationHandler notificationHandler;

  @Override
  public void onCreate() {
    super.onCreate();
    NotificationComponent component =
      NotificationComponentBuilder.builder().appComponent(PrismaApplication.getAppComponent(getApplicationContext())).build();
    foregroundChecker = PrismaApplication.getForegroundChecker(this);
    component.inject(this);
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d("MessagingService", "From: " + remoteMessage.getFrom());

    // Check if message contains a data payload.
    if (remoteMessage.getData().size() > 0) {
      final Map<String, String> data = remoteMessage.getData();
      // A payload missing either key is only logged, and a missing notification body is not an
      // error either.
      if (data.containsKey("message") && data.containsKey("link")) {
        final NotificationPayload notificationPayload = parsePayload(data);
        // The check is made for each message, so the same kind of payload can appear in-app or as
        // a system notification depending on the app state when it arrives.
        if (foregroundChecker.isInForeground()) {
          notificationHandler.handle(notificationPayload);
        } else {
          showNotification(notificationPayload);
        }
      }
      Log.d("MessagingService", "Message data payload: " + remoteMessage.getData());
    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
      Log.d("MessagingService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
    }
  }

  private NotificationPayload parsePayload(Map<String, String> data) {
    final String message = data.get("message");
    final String link = data.get("link");
    return new NotificationPayload(link, message);
  }

  private void showNotification(NotificationPayload payload) {
    Intent intent = payload.createIntent(this);
    PendingIntent pendingIntent =
      bh.a(this).b(intent).a(0, PendingIntent.FLAG_UPDATE_CURRENT);
    aq.d_2 notificationBuilder =
      new aq.d_2(this)
        .a(R.drawable.ic_notification)
        .a(getString(R.string.app_name))
        .b(payload.getMessage())
        .a(pendingIntent)
        .a(true);

    NotificationManager notificationManager =
      (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Ids are drawn from 0 to 999, so separate messages usually get separate notifications. Two
    // equal draws make the later one replace the earlier.
    notificationManager.notify(random.nextInt(1000), notificationBuilder.a());
  }
}
