package unnamed;

import android.app.Activity;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

/**
 * Shows the device on the firmware update screen: its picture (the downloaded product image named
 * imageUrl, else drawableId), its name and the firmware version it gets.
 */
public final class ProductInfoTask implements Runnable {
    public final int kind;
    public Activity activity;
    public String imageUrl;
    public int drawableId;
    public String productName;
    public String firmwareVersion;

    public ProductInfoTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        FirmwareUpdateActivity activity = (FirmwareUpdateActivity) this.activity;
        if (imageUrl != null) {
            activity.deviceImageView.loadImage(drawableId, imageUrl);
        } else {
            activity.deviceImageView.setImage(drawableId);
        }
        activity.deviceNameView.setText(productName);
        // No known version leaves the version line out.
        activity.firmwareVersionView.setText(firmwareVersion);
        activity.firmwareVersionView.setVisibility(firmwareVersion != null ? View.VISIBLE : View.GONE);
    }
}
