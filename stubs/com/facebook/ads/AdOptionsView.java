// Stand-in for the ad network SDK's com.facebook.ads.AdOptionsView (see README): a plain view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    /**
     * The ad and layout arguments are ignored in this stub; the SDK's view uses them to show the
     * ad's options.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
