/*
 * Stores a latitude and longitude as Doubles, compared by value.
 */
package com.apple.vienna.mapkit

data class LatLng (val latitude: Double, val longitude: Double)
