package unnamed;

import android.util.Log;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * Logs the unattended firmware update eligibility check: why a device is not eligible.
 */
public final class EligibilityLogger {
    public static final String TAG = "vienna_UnattendedEligibility";
    public String tag;

    public static void logIneligible(BeatsDeviceApi device, String reason) {
        Log.d(TAG, "[UNATTENDED] " + device.getProductName() + " (" + device.getBluetoothAddress() + ") is NOT eligible: " + reason);
    }
}
