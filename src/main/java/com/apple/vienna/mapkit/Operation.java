/*
 * Names two marker operations: adding a marker and updating one.
 */
package com.apple.vienna.mapkit;

public enum Operation {
    ADD_MARKER,
    UPDATE_MARKER
}
