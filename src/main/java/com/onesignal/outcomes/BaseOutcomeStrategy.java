/*
 * Common base of the outcome strategies: it keeps the database, the outcome config and the time
 * calculator so subclasses can pass all three on, as UnattributedOutcomeStrategy does.
 */
package com.onesignal.outcomes;

import com.onesignal.OneSignalDb;
import com.onesignal.outcomes.domain.OutcomeStrategy;
import com.onesignal.outcomes.domain.OutcomeTimeCalculator;

abstract class BaseOutcomeStrategy implements OutcomeStrategy {

    protected final OneSignalDb dbHelper;
    protected final OutcomeConfig outcomeConfig;
    protected final OutcomeTimeCalculator timeTracker;

    BaseOutcomeStrategy(OneSignalDb dbHelper, OutcomeConfig outcomeConfig, OutcomeTimeCalculator timeTracker) {
        this.dbHelper = dbHelper;
        this.outcomeConfig = outcomeConfig;
        this.timeTracker = timeTracker;
    }
}
