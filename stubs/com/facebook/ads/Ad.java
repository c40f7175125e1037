// Stand-in for the ad network SDK's com.facebook.ads.Ad (see README): an ad that can be loaded.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
