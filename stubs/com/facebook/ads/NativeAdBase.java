// Stand-in for the ad network SDK's com.facebook.ads.NativeAdBase (see README). No ad is ever
// served here, so no view is registered and the ad's texts stay empty.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;

    protected NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AudienceNetworkAds.answer(this, listener);
    }

    /**
     * Does nothing in this stub; in the SDK it stops click and impression tracking on the
     * registered view.
     */
    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }
}
