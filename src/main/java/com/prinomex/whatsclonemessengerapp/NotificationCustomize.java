/*
 * Customizes each OneSignal notification before it is shown. onNotificationProcessing builds
 * override settings whose extender sets the notification color from a hex string, displays the
 * notification with them, logs the resulting Android id and returns true.
 */
package com.prinomex.whatsclonemessengerapp;

import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

public class NotificationCustomize extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Tint the notification with the color given as hex
        NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();
            overrideSettings.extender = (NotificationCompat.Extender) mutableNotification -> {
                mutableNotification.setColor(new BigInteger("00dbde", 16).intValue());

                return mutableNotification;
            };

        // displayNotification posts the notification with the extender applied; the id it returns
        // is logged only.
        Log.d("OneSignalExampleService", "Notification displayed with id: " + displayNotification(overrideSettings).androidNotificationId);

        // Returning true reports the notification as handled here, so OneSignal does not show its
        // own default one.
        return true;
    }
}
