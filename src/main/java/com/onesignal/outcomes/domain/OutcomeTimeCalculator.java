/*
 * Contract for finishing an outcome's JSON and handing it to the callback; may throw
 * JSONException.
 */
package com.onesignal.outcomes.domain;

import com.onesignal.OutcomeCallback;

import org.json.JSONException;
import org.json.JSONObject;

public interface OutcomeTimeCalculator {
    void sendOutcomeEvent(JSONObject outcomeEvent, OutcomeCallback outcomeCallback) throws JSONException;
}
