/*
 * Lists reasons a connection failed or ended, with NONE meaning no error.
 */
package com.apple.btpclient;

public enum ConnectionError {
    NONE,
    CONNECTION_FAILED_BTP,
    CONNECTION_FAILED_TRANSPORT,
    DISCONNECTED_BTP,
    DISCONNECTED_TRANSPORT,
    DISCONNECTED_BTP_CONNECTION_ALREADY_EXISTS
}
