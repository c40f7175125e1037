/*
 * Wires the TabVideos fragment's list, swipe-refresh layout and error view from an inflated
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

public class TabVideos_ViewBinding implements Unbinder {
    private TabVideos target;

    public TabVideos_ViewBinding(TabVideos tabVideos, View view) {
        this.target = tabVideos;
        // The quoted field text only labels the error raised when this id is missing or its view
        // has another type.
        tabVideos.mTVideoRvVideosList = Utils.findRequiredViewAsType(view, R.id.tVideo_rvVideosList, "field 'mTVideoRvVideosList'", RecyclerView.class);
        tabVideos.mTVideoSrlVideoView = Utils.findRequiredViewAsType(view, R.id.tVideo_srlVideoView, "field 'mTVideoSrlVideoView'", SwipeRefreshLayout.class);
        tabVideos.mErrorView = Utils.findRequiredViewAsType(view, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    }

    @Override
    public void unbind() {
        TabVideos tabVideos = this.target;
        if (tabVideos != null) {
            this.target = null;
            tabVideos.mTVideoRvVideosList = null;
            tabVideos.mTVideoSrlVideoView = null;
            tabVideos.mErrorView = null;
            return;
        }
        // A second unbind reaches this point because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
