// Stand-in for the ad network SDK's com.facebook.ads.AudienceNetworkAds (see README). There is no
// ad network here: every load is answered as a network with no ad to serve.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /** Nothing to set up: there is no network to reach. */
    public static void initialize(Context context) {
    }

    /** Answers a load: onError with NO_FILL, posted to the main looper; no listener, no answer. */
    static void answer(Ad ad, AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
    }
}
