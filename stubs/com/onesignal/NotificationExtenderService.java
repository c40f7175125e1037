// Stand-in for the push SDK's com.onesignal.NotificationExtenderService (see README). The SDK
// starts it with a push's title and message as intent extras; it hands the push to
// onNotificationProcessing, and displays the notification itself, untouched, when that returns
// false.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationExtenderService extends Service {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    static final String CHANNEL_ID = "push_notifications";
    private static final AtomicInteger lastNotificationId = new AtomicInteger();

    private OSNotificationReceivedResult currentResult;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Only the title and message extras are read in this stub, unlike the SDK, whose
            // received result carries the whole push payload.
            currentResult = new OSNotificationReceivedResult(
                    intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_MESSAGE));
            // This stub calls the hook on the main thread from onStartCommand, whereas the SDK's
            // service runs it as background work.
            if (!onNotificationProcessing(currentResult)) {
                displayNotification(new OverrideSettings());
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Builds the current push's notification, applies the extender and posts it. */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "Push notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(currentResult.title)
                .setContentText(currentResult.message)
                .setAutoCancel(true);
        if (overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        int id = overrideSettings.androidNotificationId != null
                ? overrideSettings.androidNotificationId
                : lastNotificationId.incrementAndGet();
        manager.notify(id, builder.build());
        return new OSNotificationDisplayedResult(id);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
