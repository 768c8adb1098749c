/*
 * Shows one remote web page, chosen by an integer extra, in a WebView that has JavaScript and DOM
 * storage on, zoom off and no cache. onCreate sets up the toolbar and its insets and reads the
 * page code from the launching intent. When the connectivity helper reports no network, it opens
 * the no-network screen. It then maps the code to a URL under apiBase, or under the help host for
 * SUPPORT, and to a toolbar title. The up button finishes the activity, and onDestroy releases the
 * WebView before the superclass teardown.
 */
package com.apple.vienna.v4.interaction.presentation.screens.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable;

import unnamed.BaseToolbarActivity;
import unnamed.CardSettings;
import unnamed.ColorFilter3;
import unnamed.InsetsHelper;
import unnamed.MultiTouchListener;
import unnamed.RedirectTrackingWebClient;

public class WebViewerActivity extends BaseToolbarActivity {

    /**
     * Callers pass a constant's ordinal, and onCreate compares the extra against ordinal(), so
     * reordering these constants changes which page an existing integer opens; for example, 2 is
     * POLICY today.
     */
    public enum WebPage {
        SUPPORT,
        SUPPORT_HRM,
        POLICY,
        REGISTER,
        SUPPORT_BROADCAST_LE_AUDIO
    }

    public int retryCount = 0;

    /** The web API's host; the setting vienna.api.base points the pages at a server on this machine. */
    public final String apiBase = System.getProperty("vienna.api.base", "https://api.service.example/");

    public long lastLoadTime = 0;
    /**
     * Holds the ordinal of a WebPage. It stays 0, which is SUPPORT, when the intent has no extras,
     * and Bundle.getInt also returns 0 when the key is missing.
     */
    public int pageType;

    // Connectivity manager to check for network availability
    public CardSettings connectivity;

    // Declare Views
    public WebView webView;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set Content View
        setContentView(R.layout.activity_register);

        // Setup Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Set custom navigation icon (Back Arrow)
            actionBar.setHomeAsUpIndicator(AppCompatResources.getDrawable(
                    this, R.drawable.ic_arrow_back));

            actionBar.show();

            actionBar.setHomeButtonEnabled(true);
        }

        InsetsHelper.applyInsetsWithDefaults(toolbar, true, false, 8);

        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null) {
            pageType = bundle.getInt("webview_page_bundle_key");
        }

        this.connectivity = ColorFilter3.getInstance(this.getApplicationContext());

        // Initialize WebView and other UI elements
        webView = findViewById(R.id.register_web_view);
        // The client is installed before any loadUrl call, so it also handles the first
        // navigation.
        webView.setWebViewClient(new RedirectTrackingWebClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // gesture zoom should not work
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);

        webView.setOnTouchListener(new MultiTouchListener());

        // Disable caching
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Check network availability
        if (!connectivity.isNetworkAvailable()) {
            Intent intent = new Intent(this, NoNetworkAvailable.class);
            // SINGLE_TOP reuses a NoNetworkAvailable instance already on top of the stack instead
            // of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }

        // Determine the page type based on passed data
        if (pageType == WebPage.REGISTER.ordinal()) {
            Bundle extras = getIntent().getExtras();
            String serialNumber;
            // The serial number goes straight into the query; for example, "ABC123" loads apiBase
            // + "v3/links/register?sno=ABC123".
            if (extras != null && ((serialNumber = extras.getString("serial_number_key")) != null)) {
                webView.loadUrl(apiBase + "v3/links/register?sno=" + serialNumber);
            } else {
                webView.loadUrl(apiBase + "v3/links/register");
            }
            toolbar.setTitle(getResources().getString(R.string.register_title));
        } else if (pageType == WebPage.POLICY.ordinal()) {
            webView.loadUrl(apiBase + "v3/links/privacy");
            toolbar.setTitle(getResources().getString(R.string.app_settings_documents_privacy_policy));
        } else if (pageType == WebPage.SUPPORT_HRM.ordinal()) {
            webView.loadUrl(apiBase + "v3/links/heart-rate");
            toolbar.setTitle(getResources().getString(R.string.menu_help_header));
        } else if (pageType == WebPage.SUPPORT.ordinal()) {
            webView.loadUrl(System.getProperty("vienna.api.base", "https://help.service.example/") + "guide/product/welcome/web");
            toolbar.setTitle(getResources().getString(R.string.menu_help_header));
        }
        if (pageType == WebPage.SUPPORT_BROADCAST_LE_AUDIO.ordinal()) {
            webView.loadUrl(apiBase + "v3/links/education-cards-1");
            toolbar.setTitle(getResources().getString(R.string.menu_help_header));
        }

        // The page's title stays over the activity label the toolbar is given after onCreate.
        setTitle(toolbar.getTitle());

        webView.getUrl();

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, instead of letting the
        // keyboard cover the page.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout root = (LinearLayout) findViewById(R.id.root);
        InsetsHelper.applyInsets(root, true, true, true);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish(); // Finish the activity and go back to the previous screen
            return true;
        }
        // Other items are not consumed here.
        return false;
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed while the activity is still alive, before super.onDestroy. It
        // must not be used after this point.
        webView.destroy();
        super.onDestroy();
    }
}
