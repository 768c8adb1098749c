/*
 * Lists the callbacks that page JavaScript can invoke on the Android side; MapKit registers an
 * implementation under the name mapKitWebInterface.
 */
package com.apple.vienna.mapkit;

import android.webkit.JavascriptInterface;

public interface MapKitWebInterface {
    @JavascriptInterface void onMapReady();
    @JavascriptInterface void onMapLoadFail();
    @JavascriptInterface void onError(String errorJson);
    @JavascriptInterface void onMarkerClicked(String markerId);
    /**
     * requestCode is the code MapKit assigned when the lookup was sent.
     */
    @JavascriptInterface void onAddressLookupSuccess(int requestCode, double latitude, double longitude, String options, String addressesJson);
    @JavascriptInterface void onAddressLookupFail(int requestCode, double latitude, double longitude, String options);
}
