/*
 * Binds the four views of PrivacyPolicyActivity into its fields and clears them again. The
 * constructor looks up each id in the given root view and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType throws if a view is missing. unbind sets the fields back to
 * null and forgets the target, so calling it a second time throws.
 */
package com.prinomex.whatsclonemessengerapp;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinomex.whatsclonemessengerapp.utils.Loader;
import com.prinomex.whatsclonemessengerapp.widget.ErrorView;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity target;

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAPrivacyWvPrivacy = Utils.findRequiredViewAsType(source, R.id.aPrivacy_wvPrivacy, "field 'mAPrivacyWvPrivacy'", WebView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        // Guards against a second unbind: target is set to null below, so a repeat call reaches
        // this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAPrivacyWvPrivacy = null;
        target.mErrorView = null;
        target.mLoader = null;
    }
}
