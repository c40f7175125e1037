/*
 * Shows a full-screen ad before moving to another activity. The constructor initializes the ad SDK
 * and starts loading an ad into preloadedAd. showAdThenStart first starts ContinueActivity and
 * then loads a fresh ad into currentAd. That ad's listener shows the ad as soon as it loads,
 * starts the target activity once the ad is dismissed or fails, and can then finish the caller.
 */
package com.prinomex.whatsclonemessengerapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prinomex.whatsclonemessengerapp.ContinueActivity;
import com.prinomex.whatsclonemessengerapp.R;

public class InterstitialAdHelper {
    private final String tag = InterstitialAdHelper.class.getSimpleName();
    private InterstitialAd preloadedAd;
    private InterstitialAd currentAd;
    private Context context;

    public InterstitialAdHelper(Context context) {
        this.context = context;
        AudienceNetworkAds.initialize(context);
        preloadAd();
    }

    private static void startContinueActivity(Context context) {
        Intent intent = new Intent(context, ContinueActivity.class);
        context.startActivity(intent);
    }

    public void showAdThenStart(Context context, Class className, Boolean finishParent) {

        // ContinueActivity starts before the ad is requested, so it opens even when the ad later
        // fails. The target activity follows only from the dismissed or error callbacks below.
        startContinueActivity(context);

        Intent intent = new Intent(context, className);
        currentAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");

                context.startActivity(intent);
                // finishParent is unboxed here, so it must not be null; when it is true, context
                // must be an Activity for the cast to succeed.
                if (finishParent) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                context.startActivity(intent);
                if (finishParent) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                currentAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        currentAd.loadAd(
                currentAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    public void preloadAd() {
        // Uses the same placement id as showAdThenStart but loads without a listener.
        preloadedAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));
        preloadedAd.loadAd();
    }
}
