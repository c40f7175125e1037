/*
 * Source the outcomes module asks whether attributed outcomes are switched on.
 */
package com.onesignal;

public interface ConfigProvider {
    /** Whether the app's remote params turn attributed outcomes on. */
    boolean isAttributedOutcomesEnabled();
}
