/*
 * Latitude and longitude deltas as mutable doubles, compared and hashed by value.
 */
package com.apple.vienna.mapkit

data class Span(var latitudeDelta: Double, var longitudeDelta: Double)
