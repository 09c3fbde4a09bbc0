/*
 * Drives the app's Firebase messaging service directly under Robolectric, without any real push
 * delivery. The first test checks that the manifest routes the MESSAGING_EVENT action to
 * MyFirebaseMessagingService. It then hands the service a message carrying an image-url data entry
 * plus a notification payload, and checks the logged URL, the one posted notification's title and
 * text, and that its channel exists. The second test sends the same data with no notification
 * payload and expects nothing to be posted.
 */
package com.pelrelix.monoscollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.pelrelix.monoscollector.message.MyFirebaseMessagingService;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A push message reaching the app's messaging service. */
public class MessagingTest extends AppTest {

    @Test
    public void pushMessageShowsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own services, so get(0) cannot pick up another
        // app's receiver for the same action.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        // setupService creates the service through Robolectric's lifecycle; onMessageReceived is
        // called directly with a message built in the test.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(
                Collections.singletonMap("image-url", "https://example.com/wave2.jpg"),
                new RemoteMessage.Notification("Wave 2", "Six new figures in the catalogue")));
        // Lets any work the service posted run before the log and notification manager are
        // inspected.
        AppHost.settle();

        // The image URL is only logged; the notification shows the message's title and text.
        assertEquals("https://example.com/wave2.jpg", ShadowLog.getLogsForTag("MessagingService").get(0).msg);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Exactly one notification is expected, so a duplicate post would fail here.
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Wave 2", shadowOf(shown).getContentTitle());
        assertEquals("Six new figures in the catalogue", shadowOf(shown).getContentText());
        // getNotificationChannel returns null for a channel that was never created, so this checks
        // the service registered the channel it posts to.
        assertNotNull(notifications.getNotificationChannel(shown.getChannelId()));
    }

    @Test
    public void dataOnlyPushMessageShowsNoNotification() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(
                Collections.singletonMap("image-url", "https://example.com/wave2.jpg"), null));
        AppHost.settle();

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(notifications).size());
    }
}
