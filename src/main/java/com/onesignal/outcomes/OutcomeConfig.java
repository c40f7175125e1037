/*
 * Outcome settings read by the strategies through BaseOutcomeStrategy; the attributed-outcomes
 * flag is taken live from the ConfigProvider given at construction and never cached here.
 */
package com.onesignal.outcomes;

import com.onesignal.ConfigProvider;
import com.onesignal.OneSignalDb;
import com.onesignal.SessionManager;

class OutcomeConfig {

    private final ConfigProvider configProvider;

    OutcomeConfig(OneSignalDb dbHelper, ConfigProvider configProvider, SessionManager sessionManager) {
        this.configProvider = configProvider;
    }

    /** Asks the ConfigProvider on every call, so a changed setting shows at once. */
    boolean isAttributedOutcomesEnabled() {
        return configProvider.isAttributedOutcomesEnabled();
    }
}
