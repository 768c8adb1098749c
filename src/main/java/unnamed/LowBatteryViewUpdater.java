package unnamed;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

/**
 * The low-battery state's text: what to charge. lowBatteryFlag: the device's battery is too low
 * (else the phone's); productImageFlag: earbuds (untethered); chargingFlag: they charge in an
 * active case.
 */
public final class LowBatteryViewUpdater implements Runnable {
    public FirmwareUpdateActivity activity;
    public boolean lowBatteryFlag;
    public boolean productImageFlag;
    public boolean chargingFlag;

    @Override
    public final void run() {
        int body;
        if (!lowBatteryFlag) {
            body = R.string.update_battery_too_low_phone;
        } else if (productImageFlag && chargingFlag) {
            body = R.string.update_battery_too_low_case;
        } else {
            body = R.string.update_battery_too_low_device;
        }
        activity.progressTextView.setText(body);
    }
}
