/*
 * Inflates tab_images, binds its views with ButterKnife, and hands them to StatusFiles.show on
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
 * The status images tab: one row per status image file; pull to refresh reloads it.
 */
public class TabImages extends Fragment {
    /**
     * Filled by ButterKnife.bind; the field cannot be private, or the generated binding could not
     * set it.
     */
    @BindView(R.id.tImage_rvImagesList)
    RecyclerView mTImageRvImagesList;
    @BindView(R.id.tImage_srlImageView)
    SwipeRefreshLayout mTImageSrlImageView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_images, container, false);
        // Must run before the bound fields are used below, which stay null until it does.
        ButterKnife.bind(this, view);
        mTImageRvImagesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTImageSrlImageView.setOnRefreshListener(this::loadStatuses);
        loadStatuses();
        return view;
    }

    private void loadStatuses() {
        // Image files end in .jpg or .png and are matched in lower case; false makes each
        // thumbnail a full image decode rather than a video frame.
        StatusFiles.show(this, mTImageRvImagesList, mTImageSrlImageView, mErrorView, R.string.no_status_images, false, ".jpg", ".png");
    }
}
