/*
 * Turns each incoming Firebase Cloud Messaging message that has a notification payload into a
 * system notification. onMessageReceived copies the payload's title and body into a notification
 * with default priority and sound, expandable text and the launcher icon, which dismisses when
 * tapped. It then creates the channel on Android O and later and posts the notification. The
 * image-url data entry is only logged.
 */
package com.pelrelix.monoscollector.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pelrelix.monoscollector.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(final RemoteMessage remotemessage) {

        String title;
        String body;
        if(remotemessage.getData().get("image-url") != null && !remotemessage.getData().get("image-url").isEmpty()){
            Log.d("MessagingService", remotemessage.getData().get("image-url"));
        }
        // Title and body come from the notification payload. A data-only message has none
        // (getNotification() is null) and shows nothing.
        if (remotemessage.getNotification() == null)
            return;
        title = remotemessage.getNotification().getTitle();
        body = remotemessage.getNotification().getBody();

        // This channel id must match the one created below, or on API 26 and later the
        // notification is not shown.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "channel_id")
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);


        // Log refuses a null message, so only log when the key is present
        if (remotemessage.getData().get("image-url") != null)
            Log.d("MessagingService", remotemessage.getData().get("image-url"));

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from API 26; creating one that already exists only updates it, so doing
        // it for each message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel("channel_id", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id 0 makes each message replace the notification left by the previous one.
        notificationManager.notify(0, mBuilder.build());

    }
}
