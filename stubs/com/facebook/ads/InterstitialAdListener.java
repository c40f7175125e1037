// Stand-in for the ad network SDK's com.facebook.ads.InterstitialAdListener (see README).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
