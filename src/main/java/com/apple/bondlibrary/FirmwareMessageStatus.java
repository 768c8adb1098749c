/*
 * Firmware message outcome: no error, download error, or manifest error.
 */
package com.apple.bondlibrary;

public enum FirmwareMessageStatus {
    NO_ERROR,
    ERROR_DOWNLOAD,
    ERROR_MANIFEST
}
