/*
 * Loads a Facebook Audience Network native ad and renders it into a given NativeAdLayout.
 * loadNativeAd stores the new ad in a static field and registers a listener. When an ad loads, the
 * listener checks that it is the stored ad, makes the container visible and passes it to
 * renderNativeAd. renderNativeAd inflates the ad layout, fills its views from the ad's metadata
 * and registers the clickable parts. On error the container is hidden, and because all state is
 * static, each call replaces the ad and container of the previous one.
 */
package com.prinomex.whatsclonemessengerapp.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.prinomex.whatsclonemessengerapp.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdHelper {
    private static final String tag = NativeAdHelper.class.getSimpleName();
    /**
     * Set by every loadNativeAd call; the load callback compares against it to drop results of an
     * earlier request.
     */
    private static NativeAd nativeAd;
    private static NativeAdLayout adContainer;
    private static LinearLayout adView;

    private static void renderNativeAd(NativeAd ad, NativeAdLayout container, Context context) {
        // Detaches the ad from any views it was registered with before new views are built and
        // registered for it.
        ad.unregisterView();

        NativeAdHelper.adContainer = container;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the container as parent for layout params but not attached. It is added
        // only after the container is emptied, so the container holds just this one ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_ad_layout, adContainer, false);
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout choicesContainer = container.findViewById(R.id.ad_choices_container);
        // The choices container is looked up through container, whose tree now holds the inflated
        // ad view. It is emptied first so repeated renders leave only one options icon.
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, adContainer);
        choicesContainer.removeAllViews();
        choicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button are clickable; the media and icon views are
        // passed for the ad to fill.
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public static void loadNativeAd(Context context, NativeAdLayout adContainer) {
        nativeAd = new NativeAd(context, context.getString(R.string.facebook_native_medium_ad));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
                // Inside this listener, adContainer is the method's parameter, which shadows the
                // static field; a failed load hides that container.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    // Example: if loadNativeAd is called twice in quick succession, the first ad's
                    // late onAdLoaded sees nativeAd pointing at the second ad and returns here
                    // without rendering.
                    return;
                }
                // Inflate Native Ad into Container
                adContainer.setVisibility(View.VISIBLE);
                renderNativeAd(nativeAd, adContainer, context);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }
        });

        // load the ad
        nativeAd.loadAd();
    }
}
