package unnamed;

import android.content.Context;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * Ends a device's sharing session when its connection is lost: the stored device goes back to
 * single mode, so the next connection does not resume the old group.
 */
public final class SharingManager {
    private static SharingManager instance;
    public final Context context;

    private SharingManager(Context context) {
        this.context = context;
    }

    public static synchronized SharingManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharingManager(context.getApplicationContext());
        }
        return instance;
    }

    public void disconnectSharing(String address) {
        BeatsDeviceApi device = DeviceCatalog.create(context).getDevice(address);
        if (device != null && device.getSharingMode() != BeatsDevice.SharingMode.SINGLE) {
            device.setSharingMode(BeatsDevice.SharingMode.SINGLE);
        }
    }
}
