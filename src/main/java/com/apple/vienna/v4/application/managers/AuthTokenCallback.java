/*
 * Handles the server reply to the auth token request made by DeviceConnector2.requestAuthTokens. A
 * result stores the token list on the connector's device and sends the matching token; an error
 * reports a general connection failure and ends the connect.
 */
package com.apple.vienna.v4.application.managers;

import com.apple.vienna.v4.coreutil.model.network.response.ProductAuthTokenListData;

import unnamed.BluetoothConnectionError;
import unnamed.DeviceCatalog;
import unnamed.PairingCallback;
import unnamed.ResultCallback;

public final class AuthTokenCallback implements ResultCallback
{
    /**
     * Must be set before the request is enqueued, since both callbacks read it.
     */
    public DeviceConnector2 connector;

    @Override
    public final void onResult(Object object) {
        DeviceConnector2 deviceConnector = this.connector;
        // A null result does nothing, so no token is sent and no failure is reported.
        if (object != null) {
            ProductAuthTokenListData productAuthTokenListData = (ProductAuthTokenListData)object;
            BeatsDevice beatsDevice = deviceConnector.device;
            beatsDevice.productAuthTokens = productAuthTokenListData.getProductAuthToken();
            DeviceCatalog.create(deviceConnector.context).cache.getClass();
            deviceConnector.sendAuthToken();
        }
    }

    @Override
    public final void onError(int code, String message) {
        DeviceConnector2 deviceConnector = this.connector;
        PairingCallback pairingCallback = deviceConnector.listener;
        if (pairingCallback != null) {
            pairingCallback.onConnectionFailed(BluetoothConnectionError.GENERAL, deviceConnector.device.deviceName);
        }
        deviceConnector.finishConnect(null);
    }
}
