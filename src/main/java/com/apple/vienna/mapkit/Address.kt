/*
 * Holds the fields of one address result as a value type, with structural equality and copy over
 * every field.
 */
package com.apple.vienna.mapkit

/**
 * Only name is required; every other field is nullable, so consumers must handle absent data, and
 * administrativeArea alone is a var that can be reassigned after construction.
 */
data class Address (
    val name: String,
    val coordinate: Coordinate?,
    val formattedAddress: String?,
    val region: Region?,
    val countryCode: String?,
    val geocodeAccuracy: String?,
    val urls: List<String>?,
    val country: String?,
    var administrativeArea: String?,
    val administrativeAreaCode: String?,
    val locality: String?,
    val postCode: String?,
    val subLocality: String?,
    val thoroughfare: String?,
    val subThoroughfare: String?,
    val fullThoroughfare: String?,
    val dependentLocalities: List<String>?,
    val areasOfInterest: List<String>?,
    val timezone: String?,
    val timezoneSecondsFromGmt: Long?
)
