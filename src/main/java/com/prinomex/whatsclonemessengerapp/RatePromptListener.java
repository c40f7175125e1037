/*
 * Success listener for the Play Core review task; it keeps the BeforeMain activity it was built
 * with so it can finish that activity.
 */
package com.prinomex.whatsclonemessengerapp;

import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Runs when the in-app review flow ends: it finishes the home screen, completing the leave that
 * the back press began.
 */
public class RatePromptListener implements OnSuccessListener<Void> {
    private final BeforeMain activity;

    public RatePromptListener(BeforeMain activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        activity.finish();
    }
}
