/*
 * Shows a card confirming that a firmware update has finished, with an image of the device and a
 * message that names it, and closes that card with an exit animation. onCreate binds the views,
 * starts the card's enter animation and builds an AllSetPresenter with this activity as its
 * navigator. onResume and onPause work on the presenter's fields directly: they set or clear it as
 * the view and register or unregister its device listener. The content is filled in onResume only
 * when the presenter has a device, and is drawn on the UI thread by an AllSetContentRunnable. The
 * Next button and Back both leave through exitWithAnimation.
 */
package com.apple.vienna.v3.presentation.update;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import b8.CardAnimations;

import com.apple.bnd.R;
import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;
import com.apple.vienna.v3.ui.components.BeatsImageView;
import com.apple.vienna.v3.ui.components.CardLayout;

import unnamed.BaseActivity;

import u1.NotificationChannelHelper;

import v5.AllSetContentRunnable;
import v5.AllSetEnterAnimationListener;
import v5.AllSetExitAnimationListener;
import v5.AllSetNavigator;
import v5.AllSetOutsideClickListener;
import v5.AllSetPresenter;
import v5.AllSetView;

import unnamed.AppContainer;

import z5.DefaultNameProvider;
import z5.ProductImageProvider;

public class AllSetFirmwareUpdateActivity extends BaseActivity implements AllSetView, AllSetNavigator {
    public static final int DEFAULT_INDEX = 0;
    public TextView header;
    public TextView headerMessage;
    public Button nextButton;
    public BeatsImageView deviceImage;
    public AppContainer preferences;
    public CardLayout card;
    public AllSetPresenter presenter;
    /**
     * Used by the Next button, so pressing Next and pressing Back close the screen the same way.
     */
    public View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            AllSetFirmwareUpdateActivity.this.exitWithAnimation();
        }
    };

    @Override
    public final void onCreate(Bundle bundle) {
        View view;
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_allset_firmware_update);
        this.header = (TextView) findViewById(R.id.update_all_set_header);
        this.headerMessage = (TextView) findViewById(R.id.update_all_set_header_message);
        this.nextButton = (Button) findViewById(R.id.btn_next);
        this.deviceImage = (BeatsImageView) findViewById(R.id.deviceImageView);
        this.nextButton.setOnClickListener(finishClickListener);
        this.card = (CardLayout) findViewById(R.id.cardLayout);
        view = findViewById(R.id.touch_outside);
        // Making the outside view clickable lets taps beside the card reach
        // AllSetOutsideClickListener, which also receives that view.
        view.setClickable(true);
        view.setOnClickListener(new AllSetOutsideClickListener(this, view));
        Animation animation = CardAnimations.enterAnimation();
        animation.setAnimationListener(new AllSetEnterAnimationListener(this));
        this.card.startAnimation(animation);
        ConnectionManager instance = ConnectionManager.getInstance(this);
        this.preferences = AppContainer.getInstance(this);
        NotificationChannelHelper notificationChannelHelper = new NotificationChannelHelper(this);
        // The NotificationChannelHelper later supplies the product image provider and the default
        // name provider used in onResume.
        this.presenter = new AllSetPresenter(instance, this.preferences, notificationChannelHelper);
        // Only the navigator is set here; the presenter gets its view in onResume, so nothing is
        // drawn before the activity resumes.
        this.presenter.navigator = this;
    }

    @Override
    public final void onPause() {
        super.onPause();
        AllSetPresenter allSetPresenter = this.presenter;
        // Clearing view drops the presenter's reference to the paused activity; the listener is
        // unregistered only when a device is present.
        allSetPresenter.view = null;
        BeatsDevice beatsDevice = allSetPresenter.device;
        if (beatsDevice != null) {
            beatsDevice.unregisterListener(allSetPresenter.deviceListener);
        }
    }

    @Override
    public final void onResume() {
        String str;
        super.onResume();
        AllSetPresenter allSetPresenter = this.presenter;
        allSetPresenter.view = this;
        BeatsDevice beatsDevice = allSetPresenter.device;
        // The listener is registered only for a connected device, but the content below is still
        // filled for a disconnected one as long as the device is non-null.
        if (beatsDevice != null && beatsDevice.isConnected()) {
            allSetPresenter.device.registerListener(allSetPresenter.deviceListener);
        }
        // view was set to this a few lines up, so this check always passes here; content is
        // skipped only when the device is null.
        AllSetView allSetView = allSetPresenter.view;
        if (allSetView != null) {
            BeatsDevice beatsDevice2 = allSetPresenter.device;
            if (beatsDevice2 != null) {
                int productId = beatsDevice2.getProductId();
                str = null;
                // The template is formatted with the product id, so product 42 looks up
                // img_all_set_product_id_42, and 0 means no such drawable.
                int imageResId = allSetPresenter.preferences.getDrawableId("img_all_set_product_id_%d", productId);
                // No bundled "all set" image for this product: fall back to the provided product image
                if (imageResId == 0) {
                    imageResId = ((ProductImageProvider) allSetPresenter.notificationChannelHelper.productImageProvider).getImage(productId);
                    // In the fallback both a provider image id and an image path for product and
                    // variant are passed on; when a bundled image exists str stays null.
                    str = allSetPresenter.preferences.getImagePath(productId, allSetPresenter.device.getVariant());
                }
                String deviceName = allSetPresenter.device.getDeviceName();
                if (deviceName == null) {
                    deviceName = ((DefaultNameProvider) allSetPresenter.notificationChannelHelper.defaultNameProvider).getDefaultName();
                }
                AllSetFirmwareUpdateActivity allSetFirmwareUpdateActivity = (AllSetFirmwareUpdateActivity) allSetView;
                // The device name, or the default name when the device reports none, is filled
                // into the update_complete_body format string.
                String format = allSetFirmwareUpdateActivity.getString(R.string.update_complete_body, deviceName);
                allSetFirmwareUpdateActivity.runOnUiThread(new AllSetContentRunnable(allSetFirmwareUpdateActivity, str, imageResId, format));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        exitWithAnimation();
    }

    /**
     * Posting to the UI thread lets this be called from any thread; the exit listener receives the
     * activity, and nothing here finishes it directly.
     */
    public final void exitWithAnimation() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AllSetFirmwareUpdateActivity activity = AllSetFirmwareUpdateActivity.this;
                Animation animation = CardAnimations.exitAnimation();
                animation.setAnimationListener(new AllSetExitAnimationListener(activity));
                activity.card.startAnimation(animation);
            }
        });
    }
}
