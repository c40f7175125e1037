/*
 * Opens the messenger's web client in a WebView set up once in onCreate, then either loads the
 * page or shows an error. loadWebClient checks the network on each call: online it hides the
 * ErrorView and loads the URL from string resources, offline it fills the ErrorView and shows it
 * with a retry button. The retry button calls loadWebClient again, so every retry repeats the
 * check.
 */
package com.prinomex.whatsclonemessengerapp.whats_clon;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinomex.whatsclonemessengerapp.BaseActivity;
import com.prinomex.whatsclonemessengerapp.R;
import com.prinomex.whatsclonemessengerapp.TheVideoStatusApp;
import com.prinomex.whatsclonemessengerapp.utils.NetworkUtils;
import com.prinomex.whatsclonemessengerapp.widget.ErrorView;

/**
 * The scan screen: the messenger's web client in a WebView that passes for a desktop browser, so
 * the page offers its QR code to scan with the phone. With no network an error view with retry
 * shows instead.
 */
public class ClonActivity extends BaseActivity {
    /**
     * Sent with every request in place of the WebView's default mobile user agent string.
     */
    static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36"
            + " (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    private WebView webView;
    private ErrorView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clon);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.whats_web));
        webView = findViewById(R.id.clon_webview);
        errorView = findViewById(R.id.error_view);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are both off by default in WebView, and the loaded web client
        // is a script application.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // links to an external browser.
        webView.setWebViewClient(new WebViewClient());

        errorView.setOnRetryListener(this::loadWebClient);
        loadWebClient();
    }

    private void loadWebClient() {
        // The network check goes through the application instance; the error view is hidden before
        // loading, so a successful retry clears an earlier error.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            errorView.setVisibility(View.GONE);
            webView.loadUrl(getString(R.string.whats_web_url));
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setImage(R.drawable.no_internet_connection);
            errorView.setTitle(R.string.no_internet_connection);
            // Every field is set again on each failure, so the view looks the same however many
            // retries fail.
            errorView.setRetryButtonText(getString(R.string.error_view_retry));
            errorView.showRetryButton(true);
        }
    }
}
