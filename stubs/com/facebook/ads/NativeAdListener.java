// Stand-in for the ad network SDK's com.facebook.ads.NativeAdListener (see README).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
