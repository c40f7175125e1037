/*
 * Contract for sending one outcome, built by an OutcomeEventBuilder, and reporting it through the
 * callback.
 */
package com.onesignal.outcomes.domain;

import com.onesignal.OutcomeCallback;
import com.onesignal.outcomes.model.OutcomeEventBuilder;

public interface OutcomeStrategy {
    void sendOutcome(String appId, int deviceType, OutcomeEventBuilder eventBuilder, OutcomeCallback outcomeCallback);
}
