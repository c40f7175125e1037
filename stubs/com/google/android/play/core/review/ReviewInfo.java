// Stand-in for play core's com.google.android.play.core.review.ReviewInfo (see README): the token
// a granted review request hands to launchReviewFlow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
