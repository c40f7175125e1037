/*
 * Receiver of an outcome event's JSON once a time calculator has finished it.
 */
package com.onesignal;

import org.json.JSONObject;

public interface OutcomeCallback {
    /** Called with the outcome event as it is sent. */
    void onSuccess(JSONObject outcomeEvent);
}
