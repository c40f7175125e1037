/*
 * Binds the single root view of SplashActivity into its field and clears it again. unbind sets the
 * field to null and forgets the target, so a second call throws IllegalStateException.
 */
package com.prinomex.whatsclonemessengerapp;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing in the layout, so a bad layout fails
        // here rather than later.
        target.mASplashRlMainView = Utils.findRequiredViewAsType(source, R.id.aSplash_rlMainView, "field 'mASplashRlMainView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mASplashRlMainView = null;
    }
}
