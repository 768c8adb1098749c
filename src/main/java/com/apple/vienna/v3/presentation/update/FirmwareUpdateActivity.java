/*
 * Runs the firmware update screen: it picks a transfer presenter, draws the error, not-started,
 * almost-complete and low-battery states, and leaves with an exit animation. onCreate chooses a
 * GATT or classic presenter from the connected device's features and makes this activity its
 * navigator. When the launch intent carries an error-screen extra of 5 or 6, onCreate asks the
 * presenter to show that error. The presenter is attached as view in onResume and detached in
 * onPause, and it calls back into the show methods. Those methods post their view changes to the
 * UI thread, and they reuse the single gotItButton by swapping its text and click listener.
 */
package com.apple.vienna.v3.presentation.update;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import b1.IndexedRunnable;

import b8.CardAnimations;

import unnamed.AppContainer;

import com.apple.bnd.R;
import com.apple.vienna.v3.analytics.ViennaAnalytics;
import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;
import com.apple.vienna.v3.managers.FirmwareManager;
import com.apple.vienna.v3.presentation.welcome.WelcomeActivity;
import com.apple.vienna.v3.ui.components.BeatsImageView;

import f2.AnalyticsEvent;

import unnamed.BaseActivity;

import u1.NotificationChannelHelper;

import v5.ClassicFirmwareUpdatePresenter;
import v5.FirmwareUpdateExitAnimationListener;
import v5.FirmwareUpdateNavigator;
import unnamed.FirmwareUpdatePresenter;
import v5.FirmwareUpdateView;
import v5.GattFirmwareUpdatePresenter;
import v5.LowBatteryMessageRunnable;
import v5.ShowNotStartedRunnable;

import unnamed.AppContainer;

public class FirmwareUpdateActivity extends BaseActivity implements FirmwareUpdateView, FirmwareUpdateNavigator {
    public ProgressBar progressBar;
    public BeatsImageView deviceImage;
    public TextView deviceNameText;
    public Button gotItButton;
    public TextView progressText;
    public TextView firmwareVersionText;
    public View card;
    public FirmwareUpdatePresenter presenter;
    public NotificationChannelHelper statusListener;
    public AppContainer preferences;
    /**
     * Each listener only forwards to the presenter; primaryClickListener is set in onCreate and
     * again by showAlmostComplete, while showErrorState replaces it with retryClickListener.
     */
    public View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            FirmwareUpdateActivity.this.presenter.onPrimaryAction();
        }
    };
    public View.OnClickListener secondaryClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            FirmwareUpdateActivity.this.presenter.onSecondaryAction();
        }
    };
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            FirmwareUpdateActivity.this.presenter.onRetry();
        }
    };
    public View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            FirmwareUpdateActivity.this.presenter.onHelpAction();
        }
    };

    @Override
    public final void onCreate(Bundle bundle) {
        FirmwareUpdatePresenter updatePresenter;
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_firmware_update);
        this.deviceNameText = (TextView) findViewById(R.id.device_name);
        this.firmwareVersionText = (TextView) findViewById(R.id.firmware_version);
        this.progressText = (TextView) findViewById(R.id.progress_text);
        this.gotItButton = (Button) findViewById(R.id.btn_gotit);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_transfer);
        this.deviceImage = (BeatsImageView) findViewById(R.id.deviceImageView);
        this.card = findViewById(R.id.cardLayout);
        this.gotItButton.setOnClickListener(this.primaryClickListener);
        ConnectionManager instance = ConnectionManager.getInstance(this);
        FirmwareManager firmwareManager = FirmwareManager.getInstance(this);
        this.preferences = AppContainer.getInstance(this);
        // The system battery service is fetched by name and handed to whichever presenter is
        // built.
        BatteryManager batteryManager = (BatteryManager) getSystemService("batterymanager");
        this.statusListener = new NotificationChannelHelper(this);
        // The default 0 means no error screen; only 5 or 6 trigger one, and ReleaseNotesActivity
        // sends 6 when an update cannot be installed.
        int intExtra = getIntent().getIntExtra("FirmwareUpdateActivity.EXTRA_SHOW_ERROR_SCREEN", 0);
        // With no connected device, or one without the GATT transfer feature, the classic
        // presenter is used; both presenters get the same arguments.
        BeatsDevice connectedDevice = instance.getConnectedDevice();
        // Devices that support it receive the firmware over GATT
        if (connectedDevice != null && connectedDevice.hasFeature(BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT)) {
            updatePresenter = new GattFirmwareUpdatePresenter(instance, firmwareManager, this.preferences, this.statusListener, batteryManager, AppContainer.getInstance(this));
        } else {
            updatePresenter = new ClassicFirmwareUpdatePresenter(instance, firmwareManager, this.preferences, this.statusListener, batteryManager, AppContainer.getInstance(this));
        }
        this.presenter = updatePresenter;
        // The navigator is set before showErrorScreen, but the view is attached only in onResume,
        // so the error request reaches the presenter before it has a view.
        this.presenter.setNavigator(this);
        if (intExtra == 5 || intExtra == 6) {
            this.presenter.showErrorScreen(intExtra);
        }
    }

    /**
     * Builds a device-feature analytics event for a canceled firmware update, puts the caller's
     * string in its extra field, then builds and sends it.
     */
    public final void sendCancelAnalytics(String str) {
        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder();
        analyticsEventBuilder.kind(ViennaAnalytics.Kind.DEVICE_FEATURE);
        analyticsEventBuilder.subcategory(ViennaAnalytics.Subcategory.FW_UPDATE);
        analyticsEventBuilder.event(ViennaAnalytics.Event.CANCELED);
        analyticsEventBuilder.extra = str;
        analyticsEventBuilder.build().send();
    }

    /**
     * The error state swaps the header and body text, shows the fail image centered inside the
     * view, and relabels the button to retry through retryClickListener.
     */
    public final void showErrorState() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                deviceNameText.setText(getString(R.string.update_error_header));
                progressText.setText(getString(R.string.update_error_body));
                deviceImage.setDeviceImage(R.drawable.update_fail_img);
                deviceImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                gotItButton.setText(getString(R.string.try_again));
                gotItButton.setOnClickListener(retryClickListener);
                // 4 is View.INVISIBLE, which keeps the layout space, and 0 is View.VISIBLE, so
                // only the progress text and button stay on screen.
                firmwareVersionText.setVisibility(4);
                progressText.setVisibility(0);
                progressBar.setVisibility(4);
                gotItButton.setVisibility(0);
            }
        });
    }

    public final void showNotStarted(int code) {
        // String ids come from templates formatted with the code, so code 2 looks up
        // update_not_started_action_header_2 and its body; they are resolved on the calling thread
        // and only view work is posted.
        int headerResId = this.preferences.getStringId("update_not_started_action_header_%d", code);
        int bodyResId = this.preferences.getStringId("update_not_started_action_body_%d", code);
        runOnUiThread(new ShowNotStartedRunnable(this, headerResId, bodyResId, code));
    }

    /**
     * Back is ignored, so the user cannot leave the update screen with the back key.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.presenter.detachView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.presenter.attachView(this);
    }

    public final void showAlmostComplete(BeatsDevice beatsDevice) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Without a device the product id is 0; the case image is looked up only for a
                // device that has a case.
                int productId = beatsDevice != null ? beatsDevice.getProductId() : 0;
                if (beatsDevice != null && beatsDevice.hasCase()) {
                    AppContainer helper = preferences;
                    int caseImageResId = helper.getDrawableId("img_default_case_product_id_%d", productId);
                    // Fall back to the default product image when there is no case image
                    int imageResId = caseImageResId == 0 ? helper.getDrawableId("img_default_product_id_%d", Integer.valueOf(productId)) : caseImageResId;
                    deviceImage.setDeviceImage(imageResId);
                    deviceImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                deviceNameText.setText(R.string.update_almost_complete_header);
                int productBodyResId = preferences.getStringId("update_almost_complete_body_product_id_%d", productId);
                // A product-specific body such as update_almost_complete_body_product_id_42 wins;
                // 0 means none exists, so the generic body is used.
                int bodyResId = productBodyResId == 0 ? R.string.update_almost_complete_body : productBodyResId;
                progressText.setText(getString(bodyResId));
                gotItButton.setText(R.string.ok);
                gotItButton.setOnClickListener(primaryClickListener);
                // 8 is View.GONE, so here the version text is removed from the layout, whereas the
                // error and low-battery states only hide it.
                firmwareVersionText.setVisibility(8);
                progressText.setVisibility(0);
                progressBar.setVisibility(4);
                gotItButton.setVisibility(0);
            }
        });
        // completeUpdate runs on the calling thread right after the runnable is posted, so it may
        // run before the screen changes.
        if (beatsDevice != null) {
            beatsDevice.completeUpdate();
        }
    }

    public final void openWelcome() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(67108864);
        startActivity(intent);
        Animation animation = CardAnimations.exitAnimation();
        animation.setAnimationListener(new FirmwareUpdateExitAnimationListener(this));
        this.card.startAnimation(animation);
    }

    public final void showLowBattery(boolean deviceBatteryLow, boolean phoneBatteryLow, int productId) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                deviceNameText.setText(R.string.update_battery_too_low_header);
                // The message is posted to progressText and so runs after this runnable; note that
                // it takes the phone flag before the device flag, the reverse of this method's
                // parameters.
                progressText.post(new LowBatteryMessageRunnable(FirmwareUpdateActivity.this, phoneBatteryLow, deviceBatteryLow));
                int imageResId = preferences.getDrawableId("update_low_battery_product_id_%d", productId);
                ImageView imageView;
                ImageView.ScaleType scaleType;
                // The product-specific image is used only when just the device battery is low and
                // the drawable exists; a low phone battery always shows the fail image.
                if (deviceBatteryLow && !phoneBatteryLow && imageResId != 0) {
                    deviceImage.setDeviceImage(imageResId);
                    imageView = deviceImage;
                    scaleType = ImageView.ScaleType.FIT_START;
                } else {
                    deviceImage.setDeviceImage(R.drawable.update_fail_img);
                    imageView = deviceImage;
                    scaleType = ImageView.ScaleType.CENTER_INSIDE;
                }
                imageView.setScaleType(scaleType);
                gotItButton.post(new IndexedRunnable(FirmwareUpdateActivity.this, 3));
                firmwareVersionText.setVisibility(4);
            }
        });
    }

    /**
     * Plays the same exit animation and listener as openWelcome without starting another activity.
     */
    public final void closeWithAnimation() {
        Animation animation = CardAnimations.exitAnimation();
        animation.setAnimationListener(new FirmwareUpdateExitAnimationListener(this));
        this.card.startAnimation(animation);
    }
}
