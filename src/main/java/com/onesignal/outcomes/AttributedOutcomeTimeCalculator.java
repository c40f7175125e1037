/*
 * Last step of an outcome send: the event's JSON gets a timestamp from the TimeProvider, then goes
 * straight to the callback on the same thread.
 */
package com.onesignal.outcomes;

import com.onesignal.OutcomeCallback;
import com.onesignal.TimeProvider;
import com.onesignal.outcomes.domain.OutcomeTimeCalculator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stamps an outcome event with the current time, in seconds, and hands it to the callback.
 */
class AttributedOutcomeTimeCalculator implements OutcomeTimeCalculator {

    private final TimeProvider timeProvider;

    AttributedOutcomeTimeCalculator(TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    @Override
    public void sendOutcomeEvent(JSONObject outcomeEvent, OutcomeCallback outcomeCallback) throws JSONException {
        // Integer division truncates, e.g. 1999 ms becomes 1 s; a timestamp key already in the
        // JSON is overwritten.
        outcomeEvent.put("timestamp", timeProvider.getCurrentTimeMillis() / 1000);
        outcomeCallback.onSuccess(outcomeEvent);
    }
}
