/*
 * Explains that companion device association was denied and offers "continue" and "enable"
 * buttons. onCreate first reads the device details from the launching intent's extras, then
 * inflates the layout and checks all nine required views. It stores the two buttons and the body
 * text view in a TransitionContext binding. Address, product ID and product name are resolved in
 * this order: the serialized device status extra, then the connected device from
 * ConnectionManager, then the plain extras. The resolved values pick and fill a product-specific
 * or default HTML body text. Two coroutines are then started in the lifecycle scope, and a
 * back-press callback is registered.
 */
package com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality;

import kotlin.Lazy;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.WindowCompat;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.coreutil.model.data.Product;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppFlags;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.BeatsStringResolver;
import unnamed.BroadcastHelper;
import unnamed.CompanionDeviceRegistry;
import unnamed.CoroutineBlock;
import unnamed.CoroutineLauncher;
import unnamed.DeviceCatalog;
import unnamed.DeviceStatus;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.LazyFactory;
import unnamed.LazyInitializer;
import unnamed.LazyMode;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.LimitedFunctionalityClickListener;
import unnamed.Logger3;
import unnamed.ResourceHelper;
import unnamed.SuspendLambdaDispatcher;
import unnamed.TransitionContext;
import unnamed.ViewFinder;

public final class LimitedFunctionalityActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance of this activity rather than owned by one.
     */
    public static ActivityResultLauncher sAssociationHelper;
    /** The Kotlin companion object of the screen; it holds no state. */
    public static final Object companion = new Object();
    /**
     * Set in onCreate only after every required view was found. Each read re-checks it for null
     * and throws the Kotlin uninitialized-property exception if it is still unset.
     */
    public TransitionContext binding;
    /**
     * Created in onCreate right after the binding. The body text is resolved through its
     * stringResolver, cast to BeatsStringResolver.
     */
    public BroadcastHelper resourcesProvider;
    /**
     * Filled from the EXTRA_BEATS_INFO extra. When it is non-null, it takes priority over the
     * connected device for address, product ID and product name.
     */
    public DeviceStatus beatsInfo;
    public String productName;
    public String bluetoothAddress;
    /**
     * Stays 0 when the intent carries no EXTRA_PRODUCT_ID, because Bundle.getInt returns 0 for a
     * missing key.
     */
    public int productId;
    /**
     * Created with LazyMode.SYNCHRONIZED from an initializer that holds this activity as owner.
     */
    public final Lazy viewModel;

    public LimitedFunctionalityActivity() {
        LazyMode mode = LazyMode.SYNCHRONIZED;
        LazyInitializer initializer = new LazyInitializer(5);
        initializer.owner = this;
        viewModel = LazyFactory.lazy(mode, initializer);
    }

    @Override
    public final String getToolbarTitle() {
        // An empty string, so no toolbar title text is shown.
        return "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle bundleExtras;
        boolean supportsUnattendedUpdate;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent or extras, all four fields keep their defaults: null strings,
        // productId 0 and a null device status.
        if (intent != null && (bundleExtras = intent.getExtras()) != null) {
            // API 33 and later use the type-checked getSerializable overload; older versions fall
            // back to the untyped call and a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.beatsInfo = bundleExtras.getSerializable("EXTRA_BEATS_INFO", DeviceStatus.class);
            } else {
                this.beatsInfo = (DeviceStatus) bundleExtras.getSerializable("EXTRA_BEATS_INFO");
            }
            this.productName = bundleExtras.getString("EXTRA_PRODUCT_NAME");
            this.bluetoothAddress = bundleExtras.getString("EXTRA_BT_ADDRESS");
            this.productId = bundleExtras.getInt("EXTRA_PRODUCT_ID");
        }
        View viewInflate = getLayoutInflater().inflate(R.layout.limited_functionality_activity, (ViewGroup) null, false);
        // i always holds the ID of the view being looked up, so the failure message names the
        // first missing one. For example, if btn_enable is absent, the message ends with that ID's
        // resource name.
        int i = R.id.bottom_guideline;
        if (((Guideline) ViewFinder.findChildViewById(viewInflate, R.id.bottom_guideline)) != null) {
            i = R.id.btn_continue;
            Button button = (Button) ViewFinder.findChildViewById(viewInflate, R.id.btn_continue);
            if (button != null) {
                i = R.id.btn_enable;
                Button button2 = (Button) ViewFinder.findChildViewById(viewInflate, R.id.btn_enable);
                if (button2 != null) {
                    i = R.id.guideline11;
                    if (((Guideline) ViewFinder.findChildViewById(viewInflate, R.id.guideline11)) != null) {
                        i = R.id.left_guideline;
                        if (((Guideline) ViewFinder.findChildViewById(viewInflate, R.id.left_guideline)) != null) {
                            i = R.id.linearLayout;
                            if (((LinearLayout) ViewFinder.findChildViewById(viewInflate, R.id.linearLayout)) != null) {
                                i = R.id.right_guideline;
                                if (((Guideline) ViewFinder.findChildViewById(viewInflate, R.id.right_guideline)) != null) {
                                    i = R.id.top_guideline;
                                    if (((Guideline) ViewFinder.findChildViewById(viewInflate, R.id.top_guideline)) != null) {
                                        i = R.id.tv_screen_text;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(viewInflate, R.id.tv_screen_text);
                                        if (textView != null) {
                                            i = R.id.tv_screen_title;
                                            if (((TextView) ViewFinder.findChildViewById(viewInflate, R.id.tv_screen_title)) != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                                                // Only three children are kept. The continue button
                                                // goes in the agreeButton slot, the enable button in
                                                // the disagreeButton slot, and the body TextView in
                                                // the webView slot. The guidelines, the LinearLayout
                                                // and the title are only checked for presence.
                                                TransitionContext inflatedBinding = new TransitionContext(12);
                                                inflatedBinding.root = constraintLayout;
                                                inflatedBinding.agreeButton = button;
                                                inflatedBinding.disagreeButton = button2;
                                                inflatedBinding.webView = textView;
                                                this.binding = inflatedBinding;
                                                this.resourcesProvider = new BroadcastHelper(this, 12);
                                                TransitionContext contentBinding = this.binding;
                                                if (contentBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                setContentView((ConstraintLayout) contentBinding.root);
                                                TransitionContext continueBinding = this.binding;
                                                if (continueBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                // One listener class serves both buttons. Each
                                                // instance gets a different int (0 for continue, 1
                                                // for enable) and holds this activity.
                                                LimitedFunctionalityClickListener continueListener = new LimitedFunctionalityClickListener(0);
                                                continueListener.activity = this;
                                                ((Button) continueBinding.agreeButton).setOnClickListener(continueListener);
                                                TransitionContext enableBinding = this.binding;
                                                if (enableBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                LimitedFunctionalityClickListener enableListener = new LimitedFunctionalityClickListener(1);
                                                enableListener.activity = this;
                                                ((Button) enableBinding.disagreeButton).setOnClickListener(enableListener);

                                                // When a device status exists, each field prefers
                                                // its value and keeps the extras value only when
                                                // that value is null. productId is always taken from
                                                // the status. For example, a status with a null
                                                // address and no product keeps the extras address
                                                // and name but takes its own product ID.
                                                DeviceStatus deviceStatus = this.beatsInfo;
                                                if (deviceStatus != null) {
                                                    String str = deviceStatus.address;
                                                    if (str == null) {
                                                        str = this.bluetoothAddress;
                                                    }
                                                    this.bluetoothAddress = str;
                                                    this.productId = deviceStatus.productId;
                                                    Product product = deviceStatus.product;
                                                    String strName = product != null ? product.getName() : null;
                                                    if (strName == null) {
                                                        strName = this.productName;
                                                    }
                                                    this.productName = strName;
                                                } else {
                                                    // With no device status, the connected device
                                                    // overwrites all three fields. If none is connected,
                                                    // the extras values stay as they are.
                                                    BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(getApplicationContext())).getConnectedDevice();
                                                    if (connectedDevice != null) {
                                                        this.productName = connectedDevice.getProductName();
                                                        this.bluetoothAddress = connectedDevice.getBluetoothAddress();
                                                        this.productId = connectedDevice.getProductId();
                                                    }
                                                }
                                                String str2 = this.bluetoothAddress;
                                                // The address is registered with
                                                // CompanionDeviceRegistry only when one was found; a
                                                // null address skips registration.
                                                if (str2 != null) {
                                                    CompanionDeviceRegistry.INSTANCE.addItem(str2);
                                                }
                                                // The feature check asks the connected device first.
                                                // With no connection, it looks the product ID up in
                                                // DeviceCatalog's entries and tests whether the
                                                // returned collection contains the unattended
                                                // firmware update feature.
                                                BeatsDeviceApi connectedDevice2 = ((ConnectionManager2) ConnectionManager.getInstance(getApplicationContext())).getConnectedDevice();
                                                if (connectedDevice2 != null) {
                                                    supportsUnattendedUpdate = connectedDevice2.containsFeature(BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE);
                                                } else {
                                                    supportsUnattendedUpdate = DeviceCatalog.create(getApplicationContext())
                                                            .getSuggestedNames(this.productId, "0")
                                                            .contains(BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE);
                                                }
                                                TransitionContext textBinding = this.binding;
                                                if (textBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                TextView textView2 = (TextView) textBinding.webView;
                                                BroadcastHelper broadcastHelper = this.resourcesProvider;
                                                if (broadcastHelper == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("_resourcesProvider");
                                                    throw null;
                                                }
                                                BeatsStringResolver beatsStringResolver = (BeatsStringResolver) broadcastHelper.stringResolver;
                                                Object[] objArr = new Object[1];
                                                int currentProductId = this.productId;
                                                String str3 = this.productName;
                                                Context context = beatsStringResolver.context;
                                                ResourceHelper resourceHelper = ResourceHelper.getInstance(context);
                                                objArr[0] = currentProductId;
                                                // Looks up a string resource named from the pattern
                                                // with the product ID as its argument. A result of 0
                                                // means no such resource exists for this product.
                                                int resourceId = resourceHelper.getResourceId("string", "companion_device_association_denied_body_%d", objArr);
                                                // Fall back to a generic body when there is no product-specific string
                                                int bodyResId = resourceId == 0 ? supportsUnattendedUpdate
                                                        ? R.string.companion_device_association_denied_body_default_for_unattended_fw_update_supported
                                                        : R.string.companion_device_association_denied_body_default_for_unattended_fw_update_not_supported
                                                        : resourceId;
                                                // The chosen string is formatted with the product
                                                // name as its argument, then parsed as HTML through
                                                // AppFlags.fromHtml before it is shown. A null
                                                // product name is passed as is.
                                                String string = context.getResources().getString(bodyResId, str3);
                                                textView2.setText(AppFlags.fromHtml(string));
                                                // Both coroutines run in the activity's
                                                // lifecycleScope, so they are cancelled when the
                                                // activity is destroyed.
                                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SuspendLambdaDispatcher(this, null, 20), 3);
                                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CoroutineBlock(this, null, null, 8), 3);
                                                // The callback is registered with this activity as
                                                // LifecycleOwner and is created enabled. It takes
                                                // part in back-press handling only while the
                                                // activity is at least started.
                                                getOnBackPressedDispatcher().addCallback(this, new BackCallback(1, true));
                                                Window window = getWindow();
                                                // From API 35 on, light status bar appearance is
                                                // turned on, which gives dark status bar icons.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                                    WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. The binding and resourcesProvider are then
        // never assigned, and no listeners or coroutines are set up.
        Logger3.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
