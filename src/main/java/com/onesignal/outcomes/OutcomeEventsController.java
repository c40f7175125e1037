/*
 * Hands out the outcome strategy that matches the current attribution setting, building it lazily
 * on the first request. Each getStrategy call checks OutcomeConfig again and builds a new
 * strategy, with a new time calculator, only when the enabled flag no longer matches the held
 * strategy's type. Callers should fetch the strategy for each use rather than keep one, because a
 * held instance can go out of step with the setting.
 */
package com.onesignal.outcomes;

import com.onesignal.ConfigProvider;
import com.onesignal.SessionManager;
import com.onesignal.OneSignalDb;
import com.onesignal.TimeProvider;

import com.onesignal.outcomes.domain.OutcomeStrategy;

public class OutcomeEventsController {

    private final OneSignalDb dbHelper;
    private final TimeProvider timeProvider;
    private final OutcomeConfig outcomeConfig;

    private OutcomeStrategy strategy;

    public OutcomeEventsController(OneSignalDb dbHelper, TimeProvider timeProvider, ConfigProvider configProvider, SessionManager sessionManager) {
        this.dbHelper = dbHelper;
        this.timeProvider = timeProvider;
        this.outcomeConfig = new OutcomeConfig(dbHelper, configProvider, sessionManager);
    }

    private void createStrategy() {
        // Each strategy is paired with its matching time calculator, and both kinds share the same
        // time provider and config.
        strategy = outcomeConfig.isAttributedOutcomesEnabled()
                ? new AttributedOutcomeStrategy(dbHelper, outcomeConfig, new AttributedOutcomeTimeCalculator(timeProvider))
                : new UnattributedOutcomeStrategy(dbHelper, outcomeConfig, new UnattributedOutcomeTimeCalculator(timeProvider));
    }

    // Recreates the strategy only when it no longer matches the configured attribution mode
    private void refreshStrategy() {
        if (!outcomeConfig.isAttributedOutcomesEnabled() && strategy instanceof UnattributedOutcomeStrategy)
            return;

        if (outcomeConfig.isAttributedOutcomesEnabled() && strategy instanceof AttributedOutcomeStrategy)
            return;

        createStrategy();
    }

    public OutcomeStrategy getStrategy() {
        // The first call builds the strategy; later calls only rebuild it if the mode has changed.
        if (strategy == null)
            createStrategy();
        else
            refreshStrategy();

        return strategy;
    }
}
