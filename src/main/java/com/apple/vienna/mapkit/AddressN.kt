/*
 * Wraps a single non-null name string as a comparable value object.
 */
package com.apple.vienna.mapkit

data class AddressN(
    val name: String
)
