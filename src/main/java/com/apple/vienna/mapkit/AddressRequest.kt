/*
 * Bundles an integer request code with a latitude, longitude and locale string.
 */
package com.apple.vienna.mapkit

data class AddressRequest(
    val requestCode: Int,
    val latitude: Double,
    val longitude: Double,
    val locale: String
)
