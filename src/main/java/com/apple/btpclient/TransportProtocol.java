/*
 * Lists transports a connection may use: Wi-Fi, Bluetooth, BLE, A2DP.
 */
package com.apple.btpclient;

public enum TransportProtocol {
    WIFI,
    BLUETOOTH,
    BLE,
    A2DP
}
