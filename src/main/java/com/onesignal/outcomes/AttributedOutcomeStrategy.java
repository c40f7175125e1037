/*
 * Sends an attributed outcome by turning the event builder into JSON, adding the app id and device
 * type to it, and handing the result to the time calculator passed in through the base class
 * constructor, which sends it and reports to the callback.
 */
package com.onesignal.outcomes;

import com.onesignal.OneSignalDb;
import com.onesignal.OutcomeCallback;

import com.onesignal.outcomes.domain.OutcomeTimeCalculator;
import com.onesignal.outcomes.model.OutcomeEventBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class AttributedOutcomeStrategy extends BaseOutcomeStrategy {

    AttributedOutcomeStrategy(OneSignalDb dbHelper, OutcomeConfig outcomeConfig, OutcomeTimeCalculator timeTracker) {
        super(dbHelper, outcomeConfig, timeTracker);
    }

    @Override
    public void sendOutcome(String appId, int deviceType, OutcomeEventBuilder eventBuilder, OutcomeCallback outcomeCallback) {
        try {
            final JSONObject json = eventBuilder.toJSONObject();
            json.put("app_id", appId);
            json.put("device_type", deviceType);

            timeTracker.sendOutcomeEvent(json, outcomeCallback);
        } catch (JSONException e) {
            OutcomeLogger.error("Generating indirect outcome:JSON Failed.", e);
        }
    }
}
