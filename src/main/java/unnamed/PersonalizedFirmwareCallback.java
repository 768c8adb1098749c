package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.coreutil.model.network.response.GeneratePersonalizedData;

/**
 * Hears the personalized firmware answer for a device that needs identified firmware (this role
 * stood in MultiRoleHolder as kind 17, with its download holder in ActivityBinding as kind 25).
 */
public final class PersonalizedFirmwareCallback implements ResultCallback {
    public FirmwareUpdateManager manager;
    public BeatsDeviceApi device;

    /**
     * A null result does nothing. Otherwise a firmware entry must already exist for the device
     * serial: its personalized URL is set and saved before the download starts.
     */
    @Override
    public void onResult(Object generatePersonalizedData) {
        BeatsDeviceApi deviceSettingsRef = this.device;
        FirmwareUpdateManager firmwareUpdateManager = this.manager;
        if (generatePersonalizedData != null) {
            GeneratePersonalizedData data = (GeneratePersonalizedData) generatePersonalizedData;
            Firmware firmware = (Firmware) firmwareUpdateManager.firmwareBySerial.get(deviceSettingsRef.getSerialNumber());
            firmware.setPersonalizedUrl(data.getPersonalizedFirmwareUrl());
            FirmwareUpdateManager.saveFirmware(firmwareUpdateManager, deviceSettingsRef, firmware);
            firmwareUpdateManager.downloadFirmware(firmware, deviceSettingsRef);
            return;
        }
        FirmwareUpdateManager manager = FirmwareUpdateManager.instance;
    }

    @Override
    public void onError(int i, String s) {
        FirmwareUpdateManager manager = FirmwareUpdateManager.instance;
    }
}
