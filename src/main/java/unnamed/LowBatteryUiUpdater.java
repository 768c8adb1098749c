/*
 * Runnable that switches the firmware update screen into its battery-too-low state, using flags
 * and a product id set on its fields before it is posted. run sets the header text, posts a
 * LowBatteryViewUpdater carrying the three flags to the progress text view, and picks the device
 * image. It then posts a FirmwareActivityTask to the firmware version view, makes the confirm
 * button clickable and hides the progress bar. It touches views directly, so it has to run on the
 * main thread.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

import java.lang.invoke.VarHandle;

public final class LowBatteryUiUpdater implements Runnable
{

    public FirmwareUpdateActivity activity;
    public boolean lowBatteryFlag;
    public boolean productImageFlag;
    public boolean chargingFlag;
    public int productId;

    @Override
    public final void run()
    {
        FirmwareUpdateActivity activity = this.activity;

        boolean lowBatteryFlag = this.lowBatteryFlag;
        boolean productImageFlag = this.productImageFlag;
        boolean chargingFlag = this.chargingFlag;
        Object[] args = new Object[1];
        int productId = this.productId;

        // The header text is set immediately, while the flag-dependent view changes are posted to
        // run later on the progress text view's queue.
        activity.deviceNameView.setText(R.string.update_battery_too_low_header);

        View progressTextView = activity.progressTextView;
        LowBatteryViewUpdater viewUpdater = new LowBatteryViewUpdater();
        viewUpdater.activity = activity;
        viewUpdater.lowBatteryFlag = lowBatteryFlag;
        viewUpdater.productImageFlag = productImageFlag;
        viewUpdater.chargingFlag = chargingFlag;
        VarHandle.storeStoreFence();
        progressTextView.post(viewUpdater);

        ResourceHelper resourceHelper = activity.resourceHelper;
        args[0] = productId;
        // The product id fills the name pattern; for example, id 5 looks up
        // "update_low_battery_product_id_5". A result of 0 is treated below as no such drawable.
        int imageId = resourceHelper.findResource("drawable", "update_low_battery_product_id_%d", args);

        // show the product specific image when one exists, else the generic failure image
        if (productImageFlag && lowBatteryFlag && imageId != 0)
        {
            // FIT_START is used for the product image, CENTER_INSIDE for the generic one.
            activity.deviceImageView.setImage(imageId);
            activity.deviceImageView.setScaleType(ImageView.ScaleType.FIT_START);
        }
        else
        {
            activity.deviceImageView.setImage(R.drawable.update_fail_img);
            activity.deviceImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        View actionView = activity.firmwareVersionView;
        // Posted through the firmware version view so it runs after the updates already queued.
        FirmwareActivityTask task = new FirmwareActivityTask(3);
        task.activity = activity;
        VarHandle.storeStoreFence();
        actionView.post(task);

        ButtonClickListener clickListener = activity.thirdClickListener;
        // The button is enabled only after its listener is set, and the progress bar is hidden
        // last.
        activity.goItButton.setClickable(true);
        activity.goItButton.setOnClickListener(clickListener);
        activity.progressBar.setVisibility(View.GONE);
    }
}
