/*
 * Holds three untyped slots whose meaning depends on kind, letting one class act either as a
 * view-binding root provider or as a callback for personalized firmware data. getRoot casts
 * primary to a layout. onResult reads primary, secondary and tertiary as a binding, a device and a
 * firmware update manager, so whoever builds the holder must fill the slots to match the role it
 * will play. The static instance fields and lock are shared by every holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.coreutil.model.network.response.GeneratePersonalizedData;



public final class MultiRoleHolder implements RootViewProvider, ResultCallback {
    public static volatile MultiRoleHolder sInstance;
    public static MultiRoleHolder cachedInstance;
    public static final Object lock = new Object();
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public MultiRoleHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Stores the process-wide application context rather than the given one, and puts into
     * tertiary a kind-4 receiver that calls back into this holder.
     */
    public MultiRoleHolder(Context context) {
        this.kind = 0;
        "vienna_".concat(MultiRoleHolder.class.getSimpleName());
        this.tertiary = new TypedBroadcastReceiver(4, this);
        this.primary = context.getApplicationContext();
    }

    public MultiRoleHolder(int kind) {
        this.kind = kind;
    }

    private void acquire() {}
    private void release() {}

    @Override
    public View getRoot() {
        // Every kind returns primary. Only kind 5 expects a FrameLayout and all others a
        // ConstraintLayout, so a slot of another type throws ClassCastException.
        switch (this.kind) {
            case 3: return (ConstraintLayout) this.primary;
            case 4: return (ConstraintLayout) this.primary;
            case 5: return (FrameLayout) this.primary;
            case 8: return (ConstraintLayout) this.primary;
            case 9: return (ConstraintLayout) this.primary;
            case 18: return (ConstraintLayout) this.primary;
            default: return (ConstraintLayout) this.primary;
        }
    }

    @Override
    public void onResult(Object generatePersonalizedData) {
        BeatsDeviceApi deviceSettingsRef = (BeatsDeviceApi) this.secondary;
        FirmwareUpdateManager firmwareUpdateManager = (FirmwareUpdateManager) this.tertiary;
        ActivityBinding activityBinding = (ActivityBinding) this.primary;
        // On a non-null result, the personalized URL is set on the firmware cached under this
        // device's serial. That firmware is saved and then downloaded through the binding's
        // manager. The map must already hold that serial, or get returns null and the next line
        // fails.
        if (generatePersonalizedData != null) {
            GeneratePersonalizedData data = (GeneratePersonalizedData) generatePersonalizedData;
            Firmware firmware = firmwareUpdateManager.firmwareBySerial.get(deviceSettingsRef.getSerialNumber());
            firmware.setPersonalizedUrl(data.getPersonalizedFirmwareUrl());
            FirmwareUpdateManager.saveFirmware(firmwareUpdateManager, deviceSettingsRef, firmware);
            ((FirmwareUpdateManager) activityBinding.manager).downloadFirmware(firmware, (BeatsDeviceApi) activityBinding.device);
            return;
        }
        FirmwareUpdateManager manager = FirmwareUpdateManager.instance;
    }

    @Override
    public void onError(int i, String s) {
        FirmwareUpdateManager manager = FirmwareUpdateManager.instance;
    }
}
