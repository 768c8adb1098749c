/*
 * Mutable holder for one map marker's image, coordinates, optional size and z-order, which
 * defaults to 1.
 */
package com.apple.vienna.mapkit

data class MarkerOptions(
        var id: String,
        var image: String,
        var latitude: Double,
        var longitude: Double,
        var isAvailable: Boolean,
        var width: Int?,
        var height: Int?,
        var zIndex: Int = 1
)
