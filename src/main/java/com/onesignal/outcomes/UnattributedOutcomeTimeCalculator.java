/*
 * Adds no behaviour: the inherited sendOutcomeEvent stamps unattributed events with the same
 * seconds timestamp before the callback.
 */
package com.onesignal.outcomes;

import com.onesignal.TimeProvider;

/**
 * Stamps and hands on unattributed outcome events exactly as attributed ones are.
 */
class UnattributedOutcomeTimeCalculator extends AttributedOutcomeTimeCalculator {

    UnattributedOutcomeTimeCalculator(TimeProvider timeProvider) {
        super(timeProvider);
    }
}
