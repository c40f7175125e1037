/*
 * Clock behind outcome timestamps; AttributedOutcomeTimeCalculator divides its milliseconds into
 * seconds.
 */
package com.onesignal;

public interface TimeProvider {
    long getCurrentTimeMillis();
}
