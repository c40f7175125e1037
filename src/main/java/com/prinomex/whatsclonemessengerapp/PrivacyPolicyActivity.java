/*
 * Shows the privacy policy page from a URL resource in a WebView, with a loader while pages load
 * and an error view when there is no network. onCreate binds the views through ButterKnife, checks
 * connectivity and either loads the page or shows the error, whose retry button runs the same
 * check again. PrivacyWebViewClient keeps links inside the WebView and drives the loader from page
 * start and finish, and Back walks the WebView history before leaving the screen.
 */
package com.prinomex.whatsclonemessengerapp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinomex.whatsclonemessengerapp.utils.Loader;
import com.prinomex.whatsclonemessengerapp.utils.NetworkUtils;
import com.prinomex.whatsclonemessengerapp.widget.ErrorView;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aPrivacy_wvPrivacy)
    WebView mAPrivacyWvPrivacy;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Must run after setContentView so the bound fields can be found in the inflated layout;
        // every use of them below relies on it.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.privacy_policy));
        mAPrivacyWvPrivacy.getSettings().setJavaScriptEnabled(true);
        mAPrivacyWvPrivacy.setWebViewClient(new PrivacyWebViewClient());

        // Connectivity is checked only before loading; a page that fails once loading has begun
        // does not reach showError.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            loadPolicy(getString(R.string.privacy_policy_url));
        } else {
            showError();
        }

        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // The error view is hidden before checking again; if the network is still down
                // showError makes it visible again.
                mErrorView.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    loadPolicy(getString(R.string.privacy_policy_url));
                } else {
                    showError();
                }
            }
        });
    }

    private void loadPolicy(String url) {
        mAPrivacyWvPrivacy.loadUrl(url);
        mAPrivacyWvPrivacy.getSettings().setLoadWithOverviewMode(true);
        mAPrivacyWvPrivacy.getSettings().setUseWideViewPort(true);
        mAPrivacyWvPrivacy.getSettings().setBuiltInZoomControls(false);
        mAPrivacyWvPrivacy.getSettings().setDisplayZoomControls(false);
        mAPrivacyWvPrivacy.setScrollbarFadingEnabled(true);
    }

    public void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }

    public void showError() {
        // The loader is hidden first so it does not stay on top of the error view.
        hideLoader();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.no_internet_connection);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(getString(R.string.error_view_retry));
        mErrorView.showRetryButton(true);
    }

    public void showLoader(int resId) {
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through pages visited inside the WebView; only when there is no
        // history does the activity handle it normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mAPrivacyWvPrivacy.canGoBack()) {
            mAPrivacyWvPrivacy.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in the same view and returning true keeps navigation inside this
            // WebView instead of handing the URL to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page load shows the loader, and onPageFinished hides it again.
            showLoader(R.string.please_wait);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoader();
            super.onPageFinished(view, url);
        }
    }
}
