/*
 * Overrides the influence, then hands the whole send to a new AttributedOutcomeStrategy built from
 * this strategy's own collaborators.
 */
package com.onesignal.outcomes;

import com.onesignal.OneSignalDb;
import com.onesignal.OutcomeCallback;
import com.onesignal.influence.type.InfluenceType;
import com.onesignal.outcomes.domain.OutcomeTimeCalculator;
import com.onesignal.outcomes.model.OutcomeEventBuilder;

/**
 * Sends every outcome as unattributed, whatever influence its builder held, in the same form as
 * AttributedOutcomeStrategy.
 */
class UnattributedOutcomeStrategy extends BaseOutcomeStrategy {

    UnattributedOutcomeStrategy(OneSignalDb dbHelper, OutcomeConfig outcomeConfig, OutcomeTimeCalculator timeTracker) {
        super(dbHelper, outcomeConfig, timeTracker);
    }

    @Override
    public void sendOutcome(String appId, int deviceType, OutcomeEventBuilder eventBuilder, OutcomeCallback outcomeCallback) {
        // This changes the caller's builder, so it stays UNATTRIBUTED after the call returns.
        eventBuilder.setInfluenceType(InfluenceType.UNATTRIBUTED);
        // A fresh delegate on each call, sharing the same database, config and time calculator, so
        // both strategies send through one path.
        new AttributedOutcomeStrategy(dbHelper, outcomeConfig, timeTracker)
                .sendOutcome(appId, deviceType, eventBuilder, outcomeCallback);
    }
}
