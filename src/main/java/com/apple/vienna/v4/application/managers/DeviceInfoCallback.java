/*
 * Turns the server's device-connected reply into a firmware check result for one device. A reply
 * with firmware data is built into a Firmware record and saved through FirmwareUpdateManager. The
 * friendly version name is refreshed from the reply's display string. The FirmwareCheckCallback
 * then hears either that an update is available or that the device is up to date, along with
 * whether the name changed. An error reports the check as failed.
 */
package com.apple.vienna.v4.application.managers;

import android.content.Context;
import android.text.TextUtils;

import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.coreutil.model.data.FirmwareData;
import com.apple.vienna.v4.coreutil.model.network.response.DeviceConnectedData;

import unnamed.AppContainer;
import unnamed.DeviceCatalog;
import unnamed.FirmwareCheckCallback;
import unnamed.ResultCallback;

public final class DeviceInfoCallback implements ResultCallback
{
    public FirmwareCheckCallback callback;
    public FirmwareUpdateManager deviceHolder;
    public BeatsDeviceApi device;

    @Override
    public final void onResult(Object object) {
        boolean friendlyVersionChanged = false;
        FirmwareCheckCallback checkCallback = this.callback;
        FirmwareUpdateManager firmwareUpdateManager = this.deviceHolder;
        Context context = firmwareUpdateManager.appContext;
        BeatsDeviceApi beatsDeviceApi = this.device;
        // A null reply, or one without firmware data, returns without calling the callback, so the
        // caller gets no result for that check.
        if (object != null) {
            FirmwareUpdateManager manager = FirmwareUpdateManager.instance;
            DeviceConnectedData deviceConnectedData = (DeviceConnectedData)object;
            FirmwareData firmwareData = deviceConnectedData.getFirmware();
            if (firmwareData == null) {
                return;
            }
            Firmware firmware = new Firmware(0);
            firmware.setUrl(firmwareData.getFileUrl());
            firmware.setPersonalizationRequired(false);
            firmware.setReleaseNotes(firmwareData.getReleaseNotes());
            String version = firmwareData.getFirmwareVersionLong();
            // Without the long version string, the version is built from its parts: major 3, minor
            // 1 and revision 14 give "3.1.14".
            if (version == null) {
                int major = firmwareData.getVersionMajor();
                int minor = firmwareData.getVersionMinor();
                int patch = firmwareData.getVersionRevision();
                version = String.valueOf(major) + "." + minor + "." + patch;
            }
            firmware.setVersion(version);
            String displayVersion = firmwareData.getFirmwareVersionFriendly();
            // The friendly version falls back to the version itself when the reply has none.
            firmware.setVersionFriendly(displayVersion != null ? displayVersion : version);
            FirmwareUpdateManager.saveFirmware(firmwareUpdateManager, beatsDeviceApi, firmware);
            String firmwareVersion = beatsDeviceApi.getFirmwareVersion();
            AppContainer.getInstance(context).findDevice(beatsDeviceApi.getBluetoothAddress());
            if (deviceConnectedData.getFirmwareDisplayString() != null && !deviceConnectedData.getFirmwareDisplayString().equals(beatsDeviceApi.getFirmwareVersionFriendly())) {
                beatsDeviceApi.setFriendlyVersionName(deviceConnectedData.getFirmwareDisplayString());
                DeviceCatalog.create(context);
                friendlyVersionChanged = true;
            }
            // An update is offered only when the device reports a non-empty version and the server
            // says it isn't up to date. The record then gets the request time and is marked as
            // needing personalization when the device has that feature.
            if (!TextUtils.isEmpty(firmwareVersion) && !deviceConnectedData.isFirmwareUpToDate() && deviceConnectedData.getFirmware() != null) {
                firmware.setLastRequestDate(System.currentTimeMillis());
                boolean personalized = beatsDeviceApi.containsFeature(BeatsDevice.Feature.PERSONALIZATION);
                firmware.setPersonalizationRequired(personalized);
                checkCallback.onUpdateAvailable();
                return;
            }
            checkCallback.onUpToDate(friendlyVersionChanged);
            return;
        }
        FirmwareUpdateManager manager = FirmwareUpdateManager.instance;
    }

    @Override
    public final void onError(int code, String message) {
        FirmwareUpdateManager manager = FirmwareUpdateManager.instance;
        this.callback.onCheckFailed();
        this.device.getSerialNumber();
    }
}
