/*
 * Holds the message text and link of one push and turns them into the Intent that opens
 * StarterActivity.
 */
package com.seltatia.notifications.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltatia.starter.StarterActivity;

public class NotificationPayload {

    private final String message;

    private final String link;

    public NotificationPayload(String link, String message) {
        this.link = link;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }


    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, StarterActivity.class);
        // Flags the launch as coming from a push. The link becomes the Intent data, so intents for
        // different links compare as different.
        intent.putExtra("EXTRA_FROM_PUSH", true);
        intent.setData(Uri.parse(link));

        return intent;
    }

}
