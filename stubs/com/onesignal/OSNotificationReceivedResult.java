// Stand-in for the push SDK's com.onesignal.OSNotificationReceivedResult (see README): the push
// that arrived, as NotificationExtenderService hands it to onNotificationProcessing.
package com.onesignal;

public class OSNotificationReceivedResult {
    public final String title;
    public final String message;

    OSNotificationReceivedResult(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
