package com.apple.vienna.mapkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import kotlin.jvm.functions.Function1;


/**
 * Holds one WebView that fills the layout, created in every constructor. Each initMap call builds
 * a new MapKit on that same WebView.
 */
public final class MapKitView extends LinearLayout {
    private WebView webView;

    public MapKitView(Context context) {
        super(context);
        initView();
    }
    public MapKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public MapKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Create a WebView instance to contain the actual map
     * @return configured instance of a WebView to be added to the LinearLayout
     */
    private WebView buildWebView() {
        WebView webView = new WebView(getContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setId(View.generateViewId());

        return webView;
    }

    /**
     * Initialize view objects needed
     */
    private void initView() {
        this.webView = this.buildWebView();
        addView(this.webView);
    }

    // region Life Cycle Controls
    public final void destroy() {
        // Destroys the WebView this view and its MapKit share.
        webView.destroy();
    }
    public final void reload() {
        webView.reload();
    }
    // endregion

    /**
     * Initialize this mapkit instance with the mapkit, html js file.
     * @param htmlFileContent The html content to instantiate map kit with
     * @param callback Done callback for when the map + framework is finished loading and is ready to be interacted with
     */
    public final void initMap(final String htmlFileContent, final Function1 callback) {
        MapKit mapKit = new MapKit(webView, htmlFileContent, callback);
        // The MapKit is not stored. Callers receive it only through the callback once the page
        // reports ready.
        mapKit.loadMap$mapkit();
    }
}
