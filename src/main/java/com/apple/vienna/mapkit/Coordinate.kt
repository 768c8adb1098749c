package com.apple.vienna.mapkit

/**
 * A point as the map page sends it inside an Address or Region.
 */
data class Coordinate(val latitude: Double, val longitude: Double)
