/*
 * Lists four connection states: connecting, connected, disconnected, disconnected silently.
 */
package com.apple.btpclient;

public enum ConnectionStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    DISCONNECTED_SILENTLY
}
