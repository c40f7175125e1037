/*
 * Loads a smaller native banner ad and renders it into a given NativeAdLayout. It follows the same
 * pattern as the larger native ad helper but has its own layout, placement id and static state.
 * loadBannerAd stores the new ad in a static field, and its listener renders only the ad currently
 * stored. renderBannerAd inflates the banner layout, fills the title, social context, sponsored
 * label and call to action, and registers the icon and clickable views. The container's visibility
 * is never changed here, so after an error it keeps whatever it showed before.
 */
package com.prinomex.whatsclonemessengerapp.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.prinomex.whatsclonemessengerapp.R;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdHelper {
    private static final String tag = NativeBannerAdHelper.class.getSimpleName();
    /**
     * Replaced by each loadBannerAd call; onAdLoaded compares against it to skip results of a
     * superseded request.
     */
    private static NativeBannerAd bannerAd;
    private static NativeAdLayout adContainer;
    private static LinearLayout adView;

    private static void renderBannerAd(NativeBannerAd ad, NativeAdLayout container, Context context) {
        // Unregisters earlier views before the ad is bound to freshly inflated ones.
        ad.unregisterView();

        NativeBannerAdHelper.adContainer = container;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated unattached with the container as parent, so the container's layout params apply
        // once it is added.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner_ad_layout, adContainer, false);
        // The ad view replaces any views that are already in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Unlike the larger native ad, the choices container is looked up inside the inflated ad
        // view. It is emptied so only this ad's options icon remains.
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // This overload takes no media view: the icon view shows the ad's icon, and only the title
        // and button respond to clicks.
        ad.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    public static void loadBannerAd(Context context, NativeAdLayout adContainer) {
        bannerAd = new NativeBannerAd(context, context.getString(R.string.facebook_native_small_ad));
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            // Only logged: the container is not hidden, unlike the larger native ad's error path.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks for an ad other than the current one
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }

                // adContainer here is loadBannerAd's parameter, not the static field;
                // renderBannerAd then sets the static field to it.
                renderBannerAd(bannerAd, adContainer, context);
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
        bannerAd.loadAd();
    }
}
