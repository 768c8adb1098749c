/*
 * Declares the marker and geocoder operations a map offers, plus callbacks for map events and
 * address lookups.
 */
package com.apple.vienna.mapkit;

import java.util.List;

public interface IMapKit {

    // marker actions
    void addMarker(MarkerOptions options);
    void addMarkers(List<MarkerOptions> options);
    void updateMarker(MarkerOptions options);
    void removeMarker(MarkerOptions options);
    void clearMap();

    // geocoder
    void requestAddressForCoordinates(double latitude, double longitude, String options, GeocoderCallback callback);

    /**
     * Clicks report only the marker's id string.
     */
    interface MapKitListener {
        void onError(Error error);

        void onMarkerClicked(String markerId);
    }

    /**
     * MapKit calls one of these at most once per request, then drops the stored callback.
     */
    interface GeocoderCallback {
        void onAddressRequestSuccess(double latitude, double longitude, String options, List<Address> addresses);
        void onAddressRequestFail(double latitude, double longitude, String options);
    }
}
