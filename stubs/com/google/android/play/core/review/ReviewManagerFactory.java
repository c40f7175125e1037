// Stand-in for play core's com.google.android.play.core.review.ReviewManagerFactory (see README).
// There is no Play Store here, so a review request fails as a store with no review to offer;
// only a test's own call to setReviewOffered(true) makes the store offer one.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {
    private static boolean reviewOffered;

    private ReviewManagerFactory() {
    }

    public static void setReviewOffered(boolean offered) {
        reviewOffered = offered;
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return reviewOffered
                        ? Task.forResult(new ReviewInfo())
                        : Task.forException(new IllegalStateException("No review to offer"));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                // Shows nothing in this stub, whereas the Play library shows the review dialog;
                // both complete successfully either way.
                return Task.forResult(null);
            }
        };
    }
}
