package com.apple.vienna.mapkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.SparseArray;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import unnamed.SuggestedNamesFetch;

/**
 * Links Java and the map page. Java calls into the page by loading ScriptCommand text as
 * javascript: URLs, and the page calls back through MapKitWebInterface.
 */
public final class MapKit implements IMapKit {

    private static final String TAG = "MapKit";

    private static final String MAP_BASE_URL = "https://api.mapkit.example";

    public static final Companion Companion = new Companion();

    /**
     * Commands that can be scripted in Javascript to communicate into the map
     * @property methodHeader The javascript function name
     */
    public enum ScriptCommand {
        /**
         * Each %wp is replaced by an argument in callMethod.
         */
        INIT("initMapKit('%wp')"),
        ADD_MARKER("addMarker(%wp)"),
        ADD_MARKERS("addMarkers(%wp)"),
        UPDATE_MARKER("updateMarker(%wp)"),
        REMOVE_MARKER("removeMarker(%wp)"),
        CLEAR_MAP("clearMap()"),
        REQUEST_ADDRESS("requestAddressForCoordinates(%wp)");

        private final String methodHeader;

        ScriptCommand(String methodTitle) {
            this.methodHeader = methodTitle;
        }

        public final String getMethodHeader() { return methodHeader; }
    }

    private final WebView webView;
    private final String mapContent;
    final Gson gson;
    final SparseArray<GeocoderCallback> geocoderRequestMap;
    private int geocoderRequestCodeCount;
    private MapKitListener listener;
    private final MapKitWebInterface webInterface;


    /**
     * Constructor for MapKit
     * @param webView WebView instance tied to a MapKitView
     */
    public MapKit(WebView webView, String htmlFileContent, Function1 callback) {
        this.webView = webView;
        this.mapContent = htmlFileContent;
        this.gson = new Gson();
        this.geocoderRequestMap = new SparseArray<>();

        // web view interface
        this.webInterface = new MapKitWebInterface() {
            @JavascriptInterface
            @Override
            public void onMapReady() {
                // This callback is the only way a caller gets this MapKit, since MapKitView does
                // not keep it.
                callback.invoke(MapKit.this);
            }

            @JavascriptInterface
            @Override
            public void onMapLoadFail() {

            }

            @JavascriptInterface
            @Override
            public void onError(String errorJson) {
                MapKitListener currentListener = getListener();

                if (currentListener != null) {
                    // The error JSON is parsed only when a listener is set. With no listener it is
                    // dropped.
                    Error error = gson.fromJson(errorJson, Error.class);
                    currentListener.onError(error);
                }
            }

            @JavascriptInterface
            @Override
            public void onMarkerClicked(String markerId) {
                MapKitListener currentListener = getListener();
                if (currentListener != null) currentListener.onMarkerClicked(markerId);
            }

            @JavascriptInterface
            @Override
            public void onAddressLookupSuccess(int requestCode, double latitude, double longitude, String options, String addressesJson) {
                // If the code is unknown or already answered, there is no callback and the reply
                // is ignored. Because the entry is deleted afterwards, each callback fires at most
                // once.
                synchronized (geocoderRequestMap) {
                    GeocoderCallback callback = geocoderRequestMap.get(requestCode);
                    if (callback != null) {
                        // GenericsTypeReference carries the generic List<Address> type, which a plain
                        // class literal cannot express.
                        List<Address> addresses = gson.fromJson(addressesJson, new GenericsTypeReference().getType());
                        callback.onAddressRequestSuccess(latitude, longitude, options, addresses);

                        // clear up request
                        geocoderRequestMap.delete(requestCode);
                        clearCountIfNeeded();
                    }
                }
            }

            @JavascriptInterface
            @Override
            public void onAddressLookupFail(int requestCode, double latitude, double longitude, String options) {
                // As with success, only a pending code reaches its callback, and the entry is then
                // removed.
                synchronized (geocoderRequestMap) {
                    GeocoderCallback callback = geocoderRequestMap.get(requestCode);
                    if (callback != null) {
                        callback.onAddressRequestFail(latitude, longitude, options);

                        // clear up request
                        geocoderRequestMap.delete(requestCode);
                        clearCountIfNeeded();
                    }
                }
            }

        };

    }

    // region From IMapKit
    @Override
    public void addMarker(MarkerOptions options) {
        // The JSON is inserted unquoted, so the page receives an object literal. INIT is the only
        // command that quotes its placeholder.
        String optionsJson = gson.toJson(options);

        callMethod(ScriptCommand.ADD_MARKER, CollectionsKt.listOf(new String[]{
                optionsJson
        }));
    }
    
    @Override
    public void addMarkers(List<MarkerOptions> options) {
        String optionsJson = gson.toJson(options);

        callMethod(ScriptCommand.ADD_MARKERS, CollectionsKt.listOf(new String[]{
                optionsJson
        }));
    }
    
    @Override
    public void updateMarker(MarkerOptions options) {
        String optionsJson = gson.toJson(options);

        callMethod(ScriptCommand.UPDATE_MARKER, CollectionsKt.listOf(new String[]{
                optionsJson
        }));
    }
    
    @Override
    public void removeMarker(MarkerOptions options) {
        String optionsJson = gson.toJson(options);

        callMethod(ScriptCommand.REMOVE_MARKER, CollectionsKt.listOf(new String[]{
                optionsJson
        }));
    }

    @Override
    public void requestAddressForCoordinates(double latitude, double longitude, String options, GeocoderCallback callback) {
        // Request codes start at 1 and go up by one. After every pending request is answered they
        // reset to 0. For example, two pending requests get codes 1 and 2, and once both are
        // answered the next request gets code 1 again.
        int requestCode;
        synchronized (geocoderRequestMap) {
            this.geocoderRequestCodeCount += 1;
            this.geocoderRequestMap.put(geocoderRequestCodeCount, callback);
            requestCode = geocoderRequestCodeCount;
        }

        String optionsJson = gson.toJson(new AddressRequest(
                requestCode,
                latitude,
                longitude,
                options
        ));

        callMethod(ScriptCommand.REQUEST_ADDRESS, CollectionsKt.listOf(new String[]{
                optionsJson
        }));
    }

    @Override
    public void clearMap() {
        // CLEAR_MAP has no placeholder, so null args leave the header unchanged.
        callMethod(ScriptCommand.CLEAR_MAP, null);
    }
    // endregion

    
    /**
     * Load the HTML onto the webview instance passed into this instance. Initiate the WebChromeClient and WebViewClient to
     * interact with the map in a safe way.
     */
    public final void loadMap$mapkit() {
        // load up javascript interface for webview, this is a necessary bridge between Android and Javascript
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The page script reaches the bridge under this global name. Only methods annotated
        // @JavascriptInterface are exposed to it.
        webView.addJavascriptInterface(this.webInterface, "mapKitWebInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                String language = Locale.getDefault().getLanguage();
                // Make sure this is called within the WebView Thread!
                MapKit.this.callMethod(ScriptCommand.INIT, CollectionsKt.listOf(language));
            }
        });

        // This setting is needed so that popups and new-window links reach onCreateWindow.
        webSettings.setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // Popups get a child WebView that is handed back through the transport message.
                // Its client sends every URL to an ACTION_VIEW intent, so those links open outside
                // the map.
                WebView newWebView = new WebView(view.getContext());
                view.addView(newWebView);

                ((WebView.WebViewTransport)(resultMsg != null ? resultMsg.obj : null)).setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    @Deprecated
                    public boolean shouldOverrideUrlLoading (WebView view, String url) {
                        Context context = view != null
                                ? view.getContext()
                                : null;

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));

                        if (context != null) {
                            context.startActivity(i);
                        }

                        // Returning true stops the child WebView from loading the URL itself. With
                        // no context, the link simply goes nowhere.
                        return true;
                    }
                });

                return true; // open external links and popups in a web browser
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback){
                if (callback != null) {
                    // Geolocation is granted only to the map's own origin. Passing false for
                    // retain means the choice is not remembered, so every prompt is decided again.
                    callback.invoke(origin, isMapOrigin(origin), false);
                }
            }
        });

        // The base URL gives the inline HTML its origin, and isMapOrigin checks prompts against
        // that origin.
        webView.loadDataWithBaseURL(MAP_BASE_URL, this.mapContent, "text/html", "UTF-8", null);
    }

    /**
     * Whether the given origin is the origin the map content is loaded with
     */
    private static boolean isMapOrigin(String origin) {
        // A null origin never matches.
        if (origin == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri mapUri = Uri.parse(MAP_BASE_URL);
        // Scheme and host are compared ignoring case, and the path is ignored. Uri.getPort gives
        // -1 when no port is written, so an origin with an explicit :443 does not match the base
        // URL.
        return mapUri.getScheme().equalsIgnoreCase(originUri.getScheme())
                && mapUri.getHost().equalsIgnoreCase(originUri.getHost())
                && mapUri.getPort() == originUri.getPort();
    }

    // region Private functions
    /**
     * Called after a geocoder request is answered to see if the request count should be cleared.
     * Request code should clear only at the end of when there are no more listeners to return too.
     */
    final void clearCountIfNeeded() {
        // Reset only when nothing is pending. A reset while requests are still waiting could hand
        // out a code already in the map and overwrite that request's callback.
        if (geocoderRequestMap.size() == 0) {
            this.geocoderRequestCodeCount = 0;
        }
    }

    /**
     * Call a method on the webView to communicate to the map through Javascript
     * @param method The type of method to invoke
     * @param args The data to include into the method call
     */
    private void callMethod(ScriptCommand method, List<?> args) {
        // The javascript: prefix makes loadUrl run the text as script in the current page instead
        // of navigating away.
        String jsCode = "javascript:" + method.getMethodHeader();

        if (args != null) {
            for (Object arg : args) {
                jsCode = StringsKt.replace(jsCode, "%wp", arg.toString(), true);
            }
        }

        webView.loadUrl(jsCode);
    }

    /**
     * Load up the map data from a raw resource
     * @param context Context used to open the resource
     * @return The resource content, or an empty string if it can't be read
     */
    private String loadFromResource(Context context, int resourceId) {
        if (context != null) {
            try (InputStream stream = context.getResources().openRawResource(resourceId)) {
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);

                return new String(buffer, Charsets.UTF_8);
            } catch (FileNotFoundException e) {
                e.getMessage();
            } catch (IOException e) {
                e.getMessage();
            }
        }

        return "";
    }
    // endregion
    
    // region Getters/Setters
    /**
     * Register the MapKitListener object up to this MapKit object to begin communication between the two
     */
    public final MapKitListener getListener() {
        return listener;
    }

    /** Set the MapKitListener object to begin communication between the two */
    public final void setListener(MapKitListener listener) {
        this.listener = listener;
    }
    // endregion

    public static final class Companion {
        private Companion() {}
    }

}
