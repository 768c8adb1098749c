/*
 * Shows the card confirming that a firmware update has finished, and ties it to a DeviceHolder
 * presenter. onCreate binds the views, sets up the click listeners, starts the enter animation and
 * builds the presenter, which captures the device connected at that moment. Each onResume gives
 * the presenter this activity and registers a new subscription. It then works out the product
 * image, an optional color text and the completion message, and posts all three to the UI thread
 * in one runnable. onPause clears the presenter's activity and unregisters the subscription, so
 * the two calls must stay paired.
 */
package com.apple.vienna.v4.interaction.presentation.screens.update;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import unnamed.ConnectionManagerImpl;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;
import com.apple.vienna.v4.interaction.presentation.components.CardLayout;

import java.lang.invoke.VarHandle;
import java.util.Objects;

import unnamed.AdapterHelper;
import unnamed.BaseToolbarActivity;
import unnamed.BroadcastHelper;
import unnamed.BeatsStringResolver;
import unnamed.CamConstants;
import unnamed.ClickListener3;
import unnamed.CodecTask;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import unnamed.DeviceHolder;
import unnamed.DelegatingCallback;
import unnamed.DrawableProvider;
import unnamed.FirmwareUpdateCompleteRunnable;
import unnamed.ModuleDispatcher;
import unnamed.ResourceHelper;
import unnamed.UiActionTask;
import unnamed.ViewClickDispatcher;
import unnamed.ViewFinder;
import unnamed.AllSetAnimationListener;

public class AllSetFirmwareUpdateActivity extends BaseToolbarActivity {
    private static String TAG = "vienna_" + AllSetFirmwareUpdateActivity.class.getName();
    public static final int DEFAULT_ID = 0;

    public CardLayout cardLayout;
    public Button nextButton;
    public TextView headerView;
    public TextView headerMessageView;
    public BeatsImageView deviceImageView;

    public ResourceHelper resourceHelper;
    public BroadcastHelper stringHelper;
    public DeviceHolder presenter;

    public final ViewClickDispatcher nextClickListener;

    /**
     * Builds the done-button listener with this activity as its target. The store-store fence
     * keeps the target write ordered before the listener is published into the final field, the
     * same pattern used for every listener built in this class.
     */
    public AllSetFirmwareUpdateActivity() {
        ViewClickDispatcher listener = new ViewClickDispatcher(1);
        listener.target = this;
        VarHandle.storeStoreFence();
        nextClickListener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_allset_firmware_update);


        headerView = findViewById(R.id.update_all_set_header);
        headerMessageView = findViewById(R.id.update_all_set_header_message);
        nextButton = findViewById(R.id.btn_next);
        deviceImageView = findViewById(R.id.deviceImageView);
        nextButton.setOnClickListener(nextClickListener);

        cardLayout = findViewById(R.id.cardLayout);
        ViewFinder.updateLayout(cardLayout);
        View touch_outside = findViewById(R.id.touch_outside);

        touch_outside.setClickable(true);
        // Outside taps get a ClickListener3 that holds both this activity and the tapped view
        // itself as its argument.
        ClickListener3 clickListener3 = new ClickListener3(0);
        clickListener3.target = this;
        clickListener3.argument = touch_outside;
        VarHandle.storeStoreFence();

        touch_outside.setOnClickListener(clickListener3);

        // The card plays the shared enter animation, and AllSetAnimationListener receives its
        // events with this activity attached.
        Animation mActivityCloseEnterAnimation = CamConstants.enterAnimation();
        AllSetAnimationListener animationListener = new AllSetAnimationListener(0);
        animationListener.activity = this;
        VarHandle.storeStoreFence();
        mActivityCloseEnterAnimation.setAnimationListener(animationListener);
        cardLayout.startAnimation(mActivityCloseEnterAnimation);

        // start presenter
        ConnectionManager2 connectionManager = (ConnectionManager2) ConnectionManager.getInstance(AllSetFirmwareUpdateActivity.this);
        resourceHelper = ResourceHelper.getInstance(AllSetFirmwareUpdateActivity.this);
        stringHelper = new BroadcastHelper(AllSetFirmwareUpdateActivity.this,12);

        DeviceHolder deviceHolder = new DeviceHolder(3);
        deviceHolder.resourceHelper = resourceHelper;
        deviceHolder.broadcastHelper = stringHelper;
        deviceHolder.connectionHandle = connectionManager;
        // The device is read only once, here. onResume uses this stored reference and never
        // queries the connection manager again, so a device that connects later is not picked up
        // by this screen.
        deviceHolder.device = ((ConnectionManagerImpl) connectionManager).getConnectedDevice();
        VarHandle.storeStoreFence();
        presenter = deviceHolder;

        // host is set once for the life of the activity, while the presenter's activity field is
        // set in onResume and cleared in onPause.
        presenter.host = this;
        OnBackPressedCallback callback = new UiActionTask(AllSetFirmwareUpdateActivity.this, 0);
        // The callback is registered against this activity as lifecycle owner, so androidx removes
        // it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(AllSetFirmwareUpdateActivity.this, callback);
    }

    @Override
    public final void onResume() {
        super.onResume();

        DeviceHolder presenter = this.presenter;
        BroadcastHelper stringHelper = (BroadcastHelper) presenter.broadcastHelper;
        ResourceHelper resourceHelper = (ResourceHelper) presenter.resourceHelper;
        BeatsDeviceApi device = (BeatsDeviceApi) presenter.device;

        // This must be set before the check below, which needs a non-null activity; otherwise
        // nothing would be displayed.
        presenter.activity = AllSetFirmwareUpdateActivity.this;


        // A fresh AdapterHelper is created on every resume and stored on the presenter, so that
        // onPause can unregister it.
        AdapterHelper subscriptionHelper = ((ConnectionManagerImpl) presenter.connectionHandle).getCompat().createHelper();
        subscriptionHelper.callback = new ModuleDispatcher(0);
        DelegatingCallback delegatingCallback = new DelegatingCallback(2);
        delegatingCallback.target = presenter;
        VarHandle.storeStoreFence();
        subscriptionHelper.register(delegatingCallback);
        presenter.subscription = subscriptionHelper;
        // With no device, nothing is posted and the views keep their layout defaults.
        if ((AllSetFirmwareUpdateActivity) presenter.activity != null && device != null) {
            int productId = device.getProductId();
            // Looks up a drawable dedicated to this product id. A result of 0 means no such
            // drawable exists.
            int productImageRes = resourceHelper.getResourceId("drawable", "img_all_set_product_id_%d", productId);
            String color = null;

            // Fallback path: the generic image comes from the drawable provider and a color text
            // is added. When a product-specific drawable exists, color stays null, so the runnable
            // receives a color only on this path.
            if (productImageRes == 0) {
                productImageRes = ((DrawableProvider) stringHelper.drawableProvider).getProductImage(productId);
                color = resourceHelper.getText(productId, device.getDeviceColor());
            }

            String deviceName = device.getProductName();

            if (deviceName == null) {
                deviceName = ((BeatsStringResolver) stringHelper.stringResolver).getDeviceUnknownName();
            }

            AllSetFirmwareUpdateActivity activity = (AllSetFirmwareUpdateActivity) presenter.activity;
            // The message is resolved with the context held by the activity's own string resolver,
            // not with the presenter's resource helper.
            Context context = ((BeatsStringResolver) activity.stringHelper.stringResolver).context;
            ResourceHelper resHelper = ResourceHelper.getInstance(context);
            int resourceId = resHelper.getResourceId("string", "update_complete_body_product_id_%d", productId);
            // Products without their own completion body use the default text.
            if (resourceId == 0) {
                resourceId = R.string.update_complete_body_default;
            }
            // The device name, or the unknown-device name when it was null, fills the string's
            // format argument.
            String productDisplayName = context.getResources().getString(resourceId, deviceName);
            Objects.requireNonNull(productDisplayName);

            FirmwareUpdateCompleteRunnable runnable = new FirmwareUpdateCompleteRunnable();
            runnable.activity = activity;
            runnable.imageName = color;
            runnable.imageType = productImageRes;
            runnable.message = productDisplayName;
            VarHandle.storeStoreFence();
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        DeviceHolder presenter = this.presenter;
        // The activity is cleared first, so the presenter has no activity once it is paused. The
        // subscription field is left in place and is replaced by the next onResume.
        presenter.activity = null;

        AdapterHelper subscription = (AdapterHelper) presenter.subscription;

        if (subscription != null) {
            subscription.unregister();
        }
    }

    /**
     * Posts a CodecTask bound to this activity; runOnUiThread runs it at once when the caller is
     * already on the main thread.
     */
    public final void postToUiThread() {
        CodecTask runnable = new CodecTask(2);
        runnable.target = this;
        VarHandle.storeStoreFence();
        runOnUiThread(runnable);
    }

    /** The done button (ViewClickDispatcher kind 1): the card leaves as on an outside tap. */
    public final void onDoneClicked() {
        postToUiThread();
    }
}
