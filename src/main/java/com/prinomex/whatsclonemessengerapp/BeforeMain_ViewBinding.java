/*
 * Assigns BeforeMain's two bound views from the source view, which fails if a required id is
 * missing. unbind clears the target and both fields, so a second unbind throws
 * IllegalStateException.
 */
package com.prinomex.whatsclonemessengerapp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

public class BeforeMain_ViewBinding implements Unbinder {
    private BeforeMain target;

    public BeforeMain_ViewBinding(BeforeMain target, View source) {
        this.target = target;

        target.cv_scann_banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cv_scann_banner, "field 'cv_scann_banner'", CardView.class);
        target.ln_scann = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ln_scann, "field 'ln_scann'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BeforeMain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind hits the null check and throws.
        this.target = null;

        target.cv_scann_banner = null;
        target.ln_scann = null;
    }
}
