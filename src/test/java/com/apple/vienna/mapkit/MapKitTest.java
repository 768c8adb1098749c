/*
 * Drives the map view's web bridge under Robolectric with no real page behind it. initMap loads
 * the HTML into the view's WebView child, and the test fires onPageFinished itself. It then calls
 * the registered bridge object as the page's script would, and onMapReady hands the MapKit to the
 * ready callback. Each map call is checked as the last javascript: URL the shadow WebView
 * recorded. Address requests carry rising request codes, and an answer reaches the waiting
 * callback through its code.
 */
package com.apple.vienna.mapkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapKitTest {
    @Test
    public void bridgeStartsTheMapSendsMarkersAndAnswersEachAddressRequestOnce() {
        MapKitView view = new MapKitView(RuntimeEnvironment.getApplication());
        MapKit[] ready = new MapKit[1];
        // The MapKit goes into a one-slot array because a Java lambda can capture only effectively
        // final locals; the slot stays null until onMapReady runs below.
        view.initMap("<html></html>", mapKit -> { ready[0] = (MapKit) mapKit; return Unit.INSTANCE; });
        WebView webView = (WebView) view.getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        // The shadow keeps the last loadDataWithBaseURL call, so the base URL the HTML was loaded
        // under can be read back.
        assertEquals("https://api.mapkit.example", shadow.getLastLoadDataWithBaseURL().baseUrl);

        shadow.getWebViewClient().onPageFinished(webView, "https://api.mapkit.example");
        // Robolectric never finishes a page load itself, so the client's onPageFinished is called
        // by hand; the view answers by starting the map with the default locale's language code.
        assertEquals("javascript:initMapKit('" + java.util.Locale.getDefault().getLanguage() + "')", shadow.getLastLoadedUrl());

        // The bridge is looked up under the name the page script uses, and calling onMapReady here
        // plays the script's part and fills ready[0].
        MapKitWebInterface bridge = (MapKitWebInterface) shadow.getJavascriptInterface("mapKitWebInterface");
        bridge.onMapReady();
        MapKit mapKit = ready[0];
        mapKit.addMarker(new MarkerOptions("beats-1", "pin.png", 48.2, 16.37, true, null, null, 1));
        // The marker becomes one JSON object argument; the two null options are left out of it, so
        // only six fields appear.
        assertEquals("javascript:addMarker({\"id\":\"beats-1\",\"image\":\"pin.png\",\"latitude\":48.2,\"longitude\":16.37,\"isAvailable\":true,\"zIndex\":1})",
                shadow.getLastLoadedUrl());

        List<Address> found = new ArrayList<>();
        IMapKit.GeocoderCallback callback = new IMapKit.GeocoderCallback() {
            @Override
            public void onAddressRequestSuccess(double latitude, double longitude, String options, List<Address> addresses) {
                found.addAll(addresses);
            }

            @Override
            public void onAddressRequestFail(double latitude, double longitude, String options) {
            }
        };
        // Two requests in a row get codes 1 and 2, and request 1 is still open when the second one
        // is sent.
        mapKit.requestAddressForCoordinates(48.2, 16.37, "en", callback);
        mapKit.requestAddressForCoordinates(48.3, 16.4, "en", callback);
        assertEquals("javascript:requestAddressForCoordinates({\"requestCode\":2,\"latitude\":48.3,\"longitude\":16.4,\"locale\":\"en\"})",
                shadow.getLastLoadedUrl());

        String json = "[{\"name\":\"Stephansplatz 1\",\"coordinate\":{\"latitude\":48.2,\"longitude\":16.37},\"locality\":\"Wien\"}]";
        // The same answer for code 1 arrives twice, but the callback gets its one address only
        // once, so an answered code no longer matches anything.
        bridge.onAddressLookupSuccess(1, 48.2, 16.37, "en", json);
        bridge.onAddressLookupSuccess(1, 48.2, 16.37, "en", json);
        assertEquals(1, found.size());
        assertEquals("Stephansplatz 1", found.get(0).getName());
        assertEquals(new Coordinate(48.2, 16.37), found.get(0).getCoordinate());
        // The JSON has no region field, so the parsed Address leaves it null.
        assertNull(found.get(0).getRegion());

        // once every request is answered, codes start again at 1
        bridge.onAddressLookupFail(2, 48.3, 16.4, "en");
        // The int arguments 1 and 2 are widened to doubles and so appear as 1.0 and 2.0 in the
        // script call.
        mapKit.requestAddressForCoordinates(1, 2, "en", callback);
        assertEquals("javascript:requestAddressForCoordinates({\"requestCode\":1,\"latitude\":1.0,\"longitude\":2.0,\"locale\":\"en\"})",
                shadow.getLastLoadedUrl());
    }
}
