/*
 * Static, non-instantiable helper that writes outcome errors and their stack traces to Logcat
 * under the OneSignal tag.
 */
package com.onesignal.outcomes;

import android.util.Log;

final class OutcomeLogger {
    private static final String TAG = "OneSignal";

    private OutcomeLogger() {
    }

    static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
