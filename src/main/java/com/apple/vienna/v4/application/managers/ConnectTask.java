/*
 * Runs one connection attempt for the connector's device. It opens the Bluetooth socket with
 * retries, moves the socket's streams into the device, and starts a BeatsClient that feeds device
 * events into a new DeviceEventHandler. Once the device is connected, it either reports success to
 * the connector's listener or, when the controller needs authentication and the device isn't yet
 * authenticated, hands off to requestAuthTokens, whose callback later sends the token. The
 * connector's socket, device, context and listener must be set before run is called.
 */
package com.apple.vienna.v4.application.managers;

import android.content.Context;

import com.apple.beats.BeatsClient;
import com.apple.beats.BeatsController;

import java.io.IOException;

import unnamed.BeatsCommand;
import unnamed.BluetoothConnectionError;
import unnamed.DeviceCatalog;
import unnamed.LogConfig;

/**
 * Connects the socket to the device, retrying a few times, and starts the client session.
 */
public final class ConnectTask implements Runnable 
{
    public DeviceConnector2 connector;

    @Override
    public final void run()
    {
        DeviceConnector2 deviceConnector = this.connector;
        Context context = deviceConnector.context;
        BeatsDevice beatsDevice = deviceConnector.device;

        int authRequired = 1;

        int logLevel = LogConfig.level;
        System.currentTimeMillis();
        boolean connected = deviceConnector.connectSocket();
        if (!connected) {
            // After a failed first try, up to four more tries run. The attempt count goes from 0
            // to 3 with a connect each time, and at 4 the check breaks out, so there are five
            // connects in all.
            int attempt = 0;
            do {
                if (attempt > 3) break;
                connected = deviceConnector.connectSocket();
                ++attempt;
            } while (!connected);
            if (connected) {
                BeatsCommand beatsCommand = BeatsCommand.SOCKET;
                System.currentTimeMillis();
                beatsCommand.name();
            }
        } else {
            BeatsCommand beatsCommand = BeatsCommand.SOCKET;
            System.currentTimeMillis();
            beatsCommand.name();
        }
        if (!connected) {
            deviceConnector.listener.onConnectionFailed(BluetoothConnectionError.ERROR_SPP, beatsDevice.deviceName);
            return;
        }
        try {
            beatsDevice.inputStream = deviceConnector.socket.getInputStream();
            beatsDevice.outputStream = deviceConnector.socket.getOutputStream();
        }
        catch (IOException iOException) {
            iOException.getMessage();
            // If getting a stream fails, the device is disconnected and the listener is told the
            // connect failed.
            beatsDevice.disconnect();
            deviceConnector.listener.onConnectionFailed(BluetoothConnectionError.ERROR_SPP, beatsDevice.deviceName);
            return;
        }
        // The handler is registered on the device and also given to the client, so events read
        // from the stream reach the same handler.
        DeviceEventHandler deviceEventHandler = new DeviceEventHandler(context, beatsDevice);
        beatsDevice.registerEventHandler(deviceEventHandler);
        BeatsClient beatsClient = new BeatsClient(beatsDevice.protocol, beatsDevice.inputStream, beatsDevice.outputStream, deviceEventHandler);
        beatsDevice.controller = beatsClient;
        beatsClient.start();
        if (beatsDevice.isConnected()) {
            BeatsController beatsController = beatsDevice.controller;
            if (beatsController == null || !beatsController.requiresAuthentication()) {
                authRequired = 0;
            }
            // When authentication is needed and not yet done, onConnected isn't reached on this
            // path.
            if (authRequired != 0 && !beatsDevice.authenticated) {
                deviceConnector.requestAuthTokens();
                return;
            }
            deviceConnector.listener.onConnected(beatsDevice);
            if (beatsDevice.pendingVersion != null) {
                DeviceCatalog.create(context);
            }
        }
    }
}
