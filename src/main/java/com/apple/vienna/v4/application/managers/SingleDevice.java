/*
 * Models a single device as a BeatsDevice, built either from field values or by copying another
 * BeatsDeviceApi. In demo mode, setup wires it to a BeatsControllerImpl instead of a socket: the
 * session is marked active and authenticated, a DeviceEventHandler is attached to the controller,
 * and an update broadcast goes out. Firmware transfer goes through that controller, and disconnect
 * tells its handler about the drop. The update status drives both shouldShowUpdate and the
 * friendly version shown.
 */
package com.apple.vienna.v4.application.managers;

import android.content.Context;

import com.apple.beats.BeatsBase;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppFlags;
import unnamed.AppState;
import unnamed.BeatsControllerImpl;
import unnamed.ListeningMode2;
import unnamed.StateListener;

public final class SingleDevice extends BeatsDevice {
    public static final int INITIAL_STATE;
    public boolean simulated;

    /**
     * Used by cloneDevice and copy, which leave the copying to BeatsDevice's constructor.
     */
    public SingleDevice(BeatsDeviceApi deviceApi) {
        super(deviceApi);
    }

    static {
        INITIAL_STATE = 0;
        String simpleName = SingleDevice.class.getSimpleName();
        "vienna_".concat(simpleName);
    }

    /**
     * Goes through the field constructor, so demo setup runs there. It then copies the state that
     * constructor doesn't take, such as update status, seed, auth tokens and connection state.
     */
    public SingleDevice(Context appContext, BeatsControllerImpl beatsBtManager, BeatsDeviceApi device) {
        this(appContext, beatsBtManager, device.getProductId() , device.getDeviceName(), device.getProductName(), device.getBluetoothAddress(), device.getSerialNumber(), device.getSerialNumberLeft(), device.getSerialNumberRight(), device.getFirmwareVersion(), device.getFirmwareVersionFriendly(), device.getDeviceColor(),device.getType(),
                device.getFeatureList(), device.getMainFeatureList());
        this.updateStatus = device.getUpdateStatus();
        this.creationTimestamp = device.getCreationTimestamp();
        this.transferTimestamp = device.getTransferTimestamp();
        this.ubid = device.getUbid();
        this.seed = device.getSeed();
        this.productAuthTokens = device.getProductAuthTokenList();
        this.identification = device.getIdentification();
        this.fuse = device.getFuse();
        this.pendingVersion = device.getPendingVersion();
        this.mirk = device.getMIRK();
        this.latitude = device.getLatitude();
        this.longitude = device.getLongitude();
        this.lastTimeConnected = device.getLastTimeConnected();
        this.connectionState = device.getConnectionState();
        this.productName = device.getProductName();
    }

    public SingleDevice(Context appContext, BeatsControllerImpl beatsBtManager, int productID, String deviceName, String productName, String bluetoothAddress, String serialNumber, String serialNumberLeft, String serialNumberRight, String firmwareVersion, String friendlyVersion, int deviceColor, BeatsBase.AdapterType adapterType, List featureList, ArrayList mainFeatureList) {
        super(productID, deviceName, bluetoothAddress, serialNumber, serialNumberLeft, serialNumberRight, firmwareVersion, friendlyVersion, deviceColor, adapterType, featureList, mainFeatureList);
        this.productName = productName;
        setupSingleDevice(appContext, beatsBtManager);
    }

    public final void setupSingleDevice(Context appContext, BeatsControllerImpl btManager) {
        // Outside demo mode nothing here runs, so the controller, session and authentication flags
        // keep their prior values.
        if (AppFlags.demoMode) {
            this.appContext = appContext;
            this.controller = btManager;
            this.sessionActive = true;
            this.authenticated = true;
            btManager.setEventHandler(new DeviceEventHandler(appContext, this));
            // A status of 1 makes shouldShowUpdate true and the friendly version "1.0.0".
            this.updateStatus = 1;
            this.sharingMode = BeatsDevice.SharingMode.SINGLE;
            this.connectionType = 2;
            AppState.lock.sendUpdateBroadcast(this.appContext, this.deviceId, false, ListeningMode2.NONE.ordinal());
        }
    }

    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public boolean transferFirmware(String fileLocation, StateListener listener, boolean isFullOta) {
        this.firmwareListener = listener;
        // The listener is stored before the send starts, and the controller's result is returned
        // unchanged.
        return this.controller.sendFile(fileLocation, 256, false);
    }

    /**
     * The fake controller has no streams whose end a reader would report, so its handler hears the
     * drop here (a connected device only), as a real device's does once its streams close.
     */
    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public void disconnect() {
        // Read before super.disconnect(), so the handler is told only when the device was
        // connected beforehand.
        boolean wasConnected = isConnected();
        super.disconnect();
        // The cast needs the controller to be a BeatsControllerImpl, which is what demo setup
        // installs.
        if (wasConnected && this.controller != null) {
            ((BeatsControllerImpl) this.controller).getEventHandler().onDisconnected();
        }
    }

    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public void resetConnection() {
        // disconnect runs first, so the handler hears the drop before the session is marked
        // inactive.
        disconnect();
        this.sessionActive = false;
    }

    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public boolean shouldShowUpdate() {
        // Any nonzero status counts as an update pending.
        return this.updateStatus != 0;
    }

    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public int getInCaseToneVolume() {
        // These are fixed values: the current and default volumes are 100, and the maximum is 125.
        return 100;
    }

    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public int getInCaseToneVolumeMaxValue() {
        return 125;
    }

    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public int getDefaultInCaseToneVolume() {
        return 100;
    }

    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public BeatsDevice cloneDevice() {
        return new SingleDevice(this);
    }

    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public BeatsDeviceApi copy() {
        return new SingleDevice(this);
    }

    @Override // com.apple.vienna.v4.application.managers.BeatsDevice
    public String getFirmwareVersionFriendly() {
        // Status 0, meaning no update pending, reports "2.0.0", and any other status reports
        // "1.0.0", so the shown version agrees with shouldShowUpdate.
        if (this.updateStatus == 0) {
            return "2.0.0";
        }
        return "1.0.0";
    }
}
