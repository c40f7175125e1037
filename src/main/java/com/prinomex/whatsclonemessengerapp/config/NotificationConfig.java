/*
 * Posts and cancels the scan notification. enableAutoNotification creates the low-importance
 * channel where needed, builds a notification whose tap starts ClonActivity, and posts it;
 * disableAutoNotification cancels it. Both use SCAN_NOTIFICATION_ID, so enabling again replaces
 * the notification rather than adding a second.
 */
package com.prinomex.whatsclonemessengerapp.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.whats_clon.ClonActivity;

/**
 * The app's scan notification: one notification, always under the same id, whose tap opens the
 * scan screen.
 */
public final class NotificationConfig {
    /**
     * Shared by notify and cancel; both must use the same value, or the posted notification can no
     * longer be cancelled.
     */
    public static final int SCAN_NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "scan_notification";

    private NotificationConfig() {
    }

    public static void enableAutoNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0 on, and a notification posted to a channel that was
        // never created is not shown; creating one with an existing id adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.auto_notification), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, ClonActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(context.getString(R.string.scan_notification_title))
                .setContentText(context.getString(R.string.scan_notification_text))
                .setContentIntent(pendingIntent);
        manager.notify(SCAN_NOTIFICATION_ID, builder.build());
    }

    public static void disableAutoNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes only the notification; the channel stays.
        manager.cancel(SCAN_NOTIFICATION_ID);
    }
}
