/*
 * Shows one of three web pages in a WebView and sets the toolbar title to match. The page is
 * chosen by an integer page type in the launching intent's extras. onCreate does its work in a
 * fixed order: it sets up the toolbar, reads the page type, creates the network helper and
 * installs a WebViewClient that uses it on every navigation, configures the WebView settings,
 * checks connectivity once and then loads the chosen URL. The activity finishes when the page
 * navigates to its close address or when the user presses the home button.
 */
package com.apple.vienna.v3.presentation.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import unnamed.BaseActivity;

import com.apple.bnd.R;
import com.apple.vienna.v3.presentation.network.NoNetworkAvailable;

import network.DeviceProbeHelper;

import util.DrawableUtils;

/**
 * Generic loader for web pages (registration, support and privacy policy).
 */
public class WebViewerActivity extends BaseActivity {

    /**
     * Only the ordinals of these constants are compared with the int extra (SUPPORT 0, POLICY 1,
     * REGISTER 2), so reordering them changes which page a given number opens.
     */
    public enum PageType {
        SUPPORT,
        POLICY,
        REGISTER
    }

    public WebView webView;
    /**
     * Stays 0, which is SUPPORT's ordinal, when the intent has no extras or no value under the
     * key.
     */
    public int pageType;
    /**
     * Created in onCreate before the WebViewClient is installed, because the client reads it on
     * each navigation as well as onCreate itself.
     */
    public DeviceProbeHelper networkChecker;
    public Toolbar toolbar;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = p0();
        if (actionBar != null) {
            actionBar.m(true);
            actionBar.q(DrawableUtils.getDrawable(this, R.drawable.ic_arrow_back));
            actionBar.s();
            actionBar.o(true);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageType = bundle.getInt("webview_page_bundle_key");
        }

        networkChecker = new DeviceProbeHelper(getApplicationContext());
        webView = findViewById(R.id.register_web_view);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // With no network the offline screen is started, and SINGLE_TOP avoids stacking a
                // second copy of it when it is already on top. Returning false still lets the
                // WebView go on with the load.
                if (!networkChecker.isNetworkAvailable()) {
                    Intent intent = new Intent(getApplicationContext(), NoNetworkAvailable.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return false;
                }

                // A URL with the site prefix that ends in the close path finishes the activity.
                // False is still returned, so the WebView itself is not stopped from loading that
                // URL.
                if (request.getUrl().toString().startsWith("https://www.audio.example/")
                        && request.getUrl().toString().endsWith("mobileregister/close")) {
                    finish();
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A load error of the main document replaces the content with a blank page instead
                // of the WebView's own error page.
                if (request.isForMainFrame()) {
                    view.loadUrl("about:blank");
                }
            }
        });
        // JavaScript and DOM storage are enabled for the pages, and LOAD_NO_CACHE makes each load
        // go to the network instead of the cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // With no connectivity when the activity is created, the offline screen opens and this
        // activity is finished.
        if (!networkChecker.isNetworkAvailable()) {
            Intent intent = new Intent(this, NoNetworkAvailable.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }

        // The URL and title are picked by comparing pageType with each ordinal. A value that
        // matches none of them leaves the WebView empty and the toolbar title unchanged.
        if (pageType == PageType.REGISTER.ordinal()) {
            String url = "https://tempo.api.audio.example/v3/links/register";
            // A serial number stored under its key is appended as the sno query parameter. For
            // example, serial ABC123 gives the register link followed by ?sno=ABC123. Without it
            // the bare link is loaded.
            Bundle serialNumberBundle = getIntent().getExtras();
            if (serialNumberBundle != null) {
                String serialNumber = serialNumberBundle.getString("serial_number_key");
                if (serialNumber != null) {
                    url = "https://tempo.api.audio.example/v3/links/register" + "?sno=" + serialNumber;
                }
            }
            webView.loadUrl(url);
            toolbar.setTitle(getResources().getString(R.string.register_title));
        } else if (pageType == PageType.POLICY.ordinal()) {
            webView.loadUrl("https://tempo.api.audio.example//v3/links/privacy");
            toolbar.setTitle(getResources().getString(R.string.app_settings_documents_privacy_policy));
        } else if (pageType == PageType.SUPPORT.ordinal()) {
            webView.loadUrl("https://support.company.example/guide/headphones/welcome/android");
            toolbar.setTitle(getResources().getString(R.string.menu_help_header));
        }

        // ADJUST_RESIZE shrinks the window while the soft keyboard is shown, so form fields in the
        // page stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up arrow) item is handled: it finishes the activity and reports true. Any
        // other item returns false.
        boolean ret = false;
        if (item.getItemId() == android.R.id.home) {
            ret = true;
            finish();
        }
        return ret;
    }
}
