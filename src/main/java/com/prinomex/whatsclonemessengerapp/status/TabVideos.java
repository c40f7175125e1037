/*
 * Inflates tab_videos, binds its views with ButterKnife, and hands them to StatusFiles.show on
 * creation and again on each pull-to-refresh.
 */
package com.prinomex.whatsclonemessengerapp.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.widget.ErrorView;

/**
 * The status videos tab: one row per status video file; pull to refresh reloads it.
 */
public class TabVideos extends Fragment {
    /**
     * Set by ButterKnife.bind; kept non-private so the generated binding can reach it.
     */
    @BindView(R.id.tVideo_rvVideosList)
    RecyclerView mTVideoRvVideosList;
    @BindView(R.id.tVideo_srlVideoView)
    SwipeRefreshLayout mTVideoSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_videos, container, false);
        // Binding comes first: the fields used below are null until it runs.
        ButterKnife.bind(this, view);
        mTVideoRvVideosList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTVideoSrlVideoView.setOnRefreshListener(this::loadStatuses);
        loadStatuses();
        return view;
    }

    private void loadStatuses() {
        // Only .mp4 files are listed; true makes each thumbnail the video's first frame, with the
        // launcher icon when none can be read.
        StatusFiles.show(this, mTVideoRvVideosList, mTVideoSrlVideoView, mErrorView, R.string.no_status_videos, true, ".mp4");
    }
}
