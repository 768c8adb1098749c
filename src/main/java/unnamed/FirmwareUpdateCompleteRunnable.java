/*
 * Switches the firmware update screen to its completed state. It sets the header, loads the device
 * image from imageType and imageName, shows the message, and shows the next button wired to the
 * activity's listener. All four fields must be set before run, which touches views and so has to
 * run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;

public final class FirmwareUpdateCompleteRunnable implements Runnable {

    @Override
    public void run() {
        this.activity.headerView.setText(R.string.update_complete_header);
        this.activity.deviceImageView.setVisibility(View.VISIBLE);
        this.activity.deviceImageView.loadImage(this.imageType, this.imageName);
        this.activity.deviceImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.activity.headerMessageView.setVisibility(View.VISIBLE);
        this.activity.headerMessageView.setText(this.message);
        this.activity.nextButton.setOnClickListener(this.activity.nextClickListener);
        this.activity.nextButton.setVisibility(View.VISIBLE);
    }

    public int imageType;
    public String imageName;
    public String message;
    public AllSetFirmwareUpdateActivity activity;
}
