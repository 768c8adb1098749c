/*
 * Map region as a center Coordinate plus a Span, compared by value.
 */
package com.apple.vienna.mapkit

data class Region(var center: Coordinate,  var span: Span)
