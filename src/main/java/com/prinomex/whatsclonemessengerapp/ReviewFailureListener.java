/*
 * Failure listener for the Play Core review task: whatever the exception, it opens this app's
 * store page, looked up by package name.
 */
package com.prinomex.whatsclonemessengerapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.tasks.OnFailureListener;

/**
 * Runs when the in-app review flow fails: it sends the user to the store listing instead.
 */
public class ReviewFailureListener implements OnFailureListener {
    private final BeforeMain activity;

    public ReviewFailureListener(BeforeMain activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme is handled by a store app if one is installed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException notFound) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
