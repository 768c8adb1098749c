/*
 * Pairs a message string with an Operation; equality compares both fields.
 */
package com.apple.vienna.mapkit

data class Error(val message: String, val operation: Operation)
