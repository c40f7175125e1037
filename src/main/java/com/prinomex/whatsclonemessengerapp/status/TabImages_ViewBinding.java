/*
 * Wires the TabImages fragment's list, swipe-refresh layout and error view from an inflated
 * layout, and clears them on unbind. The constructor looks each view up by id and expected type
 * and fails at once if one is absent. Unbind may run only once.
 */
package com.prinomex.whatsclonemessengerapp.status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.widget.ErrorView;

public class TabImages_ViewBinding implements Unbinder {
    private TabImages target;

    public TabImages_ViewBinding(TabImages tabImages, View view) {
        this.target = tabImages;
        // The quoted field text only labels the error raised when this id is missing or its view
        // has another type.
        tabImages.mTImageRvImagesList = Utils.findRequiredViewAsType(view, R.id.tImage_rvImagesList, "field 'mTImageRvImagesList'", RecyclerView.class);
        tabImages.mTImageSrlImageView = Utils.findRequiredViewAsType(view, R.id.tImage_srlImageView, "field 'mTImageSrlImageView'", SwipeRefreshLayout.class);
        tabImages.mErrorView = Utils.findRequiredViewAsType(view, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    }

    @Override
    public void unbind() {
        TabImages tabImages = this.target;
        if (tabImages != null) {
            this.target = null;
            tabImages.mTImageRvImagesList = null;
            tabImages.mTImageSrlImageView = null;
            tabImages.mErrorView = null;
            return;
        }
        // A second unbind reaches this point because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
