/*
 * Holds the state of one connect: the Bluetooth socket, the device, the context and the pairing
 * listener, shared by ConnectTask and AuthTokenCallback. ConnectTask calls connectSocket. Once the
 * session is up, requestAuthTokens either sends a cached token whose seed matches the device or
 * fetches the list from the server, and the server callback stores the list and calls
 * sendAuthToken. finishConnect reports a failure, drops the listener and tears down the
 * connection.
 */
package com.apple.vienna.v4.application.managers;

import unnamed.Logger3;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.coreutil.model.data.ProductAuthToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import unnamed.BluetoothConnectionError;
import unnamed.ContextualDelegate;
import unnamed.PairingCallback;
import unnamed.ViennaApi;

/**
 * Connects to a device over its Bluetooth socket and sends its auth token.
 */
public final class DeviceConnector2
{

    public BluetoothSocket socket;
    public PairingCallback listener;
    public Context context;
    public BeatsDevice device;


    // sends auth token
    public final void sendAuthToken()
    {
        List<ProductAuthToken> authTokenList = this.device.productAuthTokens;
        String hashString = null;
        if (authTokenList != null)
        {
            for (ProductAuthToken productAuthToken : authTokenList)
            {
                // The first token whose seed equals the device's seed is used, and later matches
                // are ignored.
                if (productAuthToken.getSeed() != this.device.seed)
                    continue;
                hashString = productAuthToken.getTokenKey();
                break;
            }
            // The key is hex text with two characters per byte, so its length must be even to be
            // decoded.
            if (hashString != null && hashString.length() % 2 == 0)
            {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int start = 0;
                // Each pair is read in base 16, so "0aff" gives bytes 10 and 255. A pair that
                // isn't hex makes Integer.parseInt throw NumberFormatException.
                while (start < hashString.length())
                {
                    int end = start + 2;
                    byteArrayOutputStream.write(Integer.parseInt(hashString.substring(start, end), 16));
                    start = end;
                }
                // The decoded token is written only while the device is still connected; otherwise
                // it is dropped without a report.
                if (this.device.isConnected())
                {
                    byte[] tokenBytes = byteArrayOutputStream.toByteArray();
                    this.device.controller.sendGattBytes(tokenBytes);
                }
                return;
            }
            Logger3.throwRuntimeException("invalid hashString");
            return;
        }
        Logger3.throwRuntimeException("mProductAuthTokenList cannot be null");
    }

    public final boolean connectSocket()
    {
        BeatsDevice beatsDevice;
        // The result is true only when socket.connect() returns normally, and any IOException
        // gives false so ConnectTask can retry.
        boolean result = false;
        beatsDevice = this.device;
        try {
            String message = String.format("connecting using %s protocol (%s)", new Object[]{beatsDevice.protocol.name(), beatsDevice.deviceName});
            this.socket.connect();
            result = true;
        }
        catch (IOException iOException)
        {
            iOException.getMessage();
            beatsDevice.protocol.equals(BeatsBase.AdapterType.BTP);
            result = false;
        }
        return result;
    }

    public final void finishConnect(BluetoothConnectionError bluetoothConnectionError)
    {
        BeatsDevice beatsDevice = this.device;
        PairingCallback pairingCallback = this.listener;
        if (pairingCallback != null)
        {
            if (bluetoothConnectionError == null)
                bluetoothConnectionError = BluetoothConnectionError.GENERAL;
            pairingCallback.onConnectionFailed(bluetoothConnectionError, beatsDevice.deviceName);
        }
        // The listener is cleared after the report, so later events on this connect reach no
        // listener.
        this.listener = null;
        if (beatsDevice.isConnected())
        {
            beatsDevice.disconnect();
        }
        beatsDevice.sessionActive = false;
    }


    public final void requestAuthTokens()
    {
        BeatsDevice beatsDevice = this.device;
        List<ProductAuthToken> authTokenList = beatsDevice.productAuthTokens;
        // A null or empty list, or one with no token for the device's seed, goes to the server. A
        // match sends straight from the cached list.
        if (authTokenList != null && !authTokenList.isEmpty())
        {
            for (ProductAuthToken productAuthToken : authTokenList)
            {
                if (productAuthToken.getSeed() != beatsDevice.seed) continue;
                this.sendAuthToken();
                return;
            }
        }
        ContextualDelegate instance = ContextualDelegate.getOrCreateInstance();
        String ubid = beatsDevice.ubid;
        int seed = beatsDevice.seed;
        AuthTokenCallback authTokenCallback = new AuthTokenCallback();
        // The callback gets this connector, so its result or error acts on the same device and
        // listener.
        authTokenCallback.connector = this;
        ((ViennaApi) instance.target).getAuthenticationTokens(ubid, seed, true).enqueue(ContextualDelegate.createWithCallback(authTokenCallback));
    }
}
