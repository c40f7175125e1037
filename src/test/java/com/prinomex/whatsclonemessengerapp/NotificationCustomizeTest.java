/*
 * Tests the notification extender service by starting it the way the push SDK would, with title
 * and message extras, then reading the shadow notification manager and the log. push resolves the
 * service for the SDK's extender action within this package, so a missing manifest entry for
 * NotificationCustomize fails the test with a null result from resolveService.
 */
package com.prinomex.whatsclonemessengerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCustomizeTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the extender as the push SDK does when a push arrives. */
    private static void push(String title, String message) {
        // setPackage limits resolution to this app, so another app's service for the same action
        // can't match.
        Intent intent = new Intent("com.onesignal.NotificationExtender")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("title", title).putExtra("message", message);
        Intent resolved = new Intent(intent).setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveService(intent, 0).getComponentInfo().getComponentName());
        // create followed by startCommand with flags 0 and start id 1 runs the service's start
        // path once, as a single push would.
        Robolectric.buildService(NotificationCustomize.class, resolved).create().startCommand(0, 1);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushPostsATintedNotificationAndLogsItsId() {
        push("Sale", "Half price today");
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Sale", shadowOf(notification).getContentTitle().toString());
        assertEquals("Half price today", shadowOf(notification).getContentText().toString());
        // Only the RGB bits are compared, with alpha masked off, so the test doesn't depend on the
        // alpha the service sets.
        assertEquals(0x00dbde, notification.color & 0xFFFFFF);
        assertTrue(ShadowLog.getLogsForTag("OneSignalExampleService").get(0).msg.startsWith("Notification displayed with id: "));
    }

    @Test
    public void twoPushesPostTwoNotificationsUnderDifferentIds() {
        push("One", "first");
        push("Two", "second");
        assertEquals(2, posted().size());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OneSignalExampleService");
        // Different log lines show each notification got its own id, so the second didn't replace
        // the first.
        assertNotEquals(logs.get(0).msg, logs.get(1).msg);
    }
}
