/*
 * Shows a reconnect screen for a device whose Bluetooth address was shared, or sends the user back
 * to the welcome screen. onCreate resolves the view model, finds the shared address among the
 * repository's devices, and builds a ReconnectInfo from the themed device info. It then picks a
 * dark or light theme from the catalog color style, inflates and checks the layout, wires three
 * buttons and observes four LiveData fields of the view model. exitToWelcome, the age check in
 * onResume and a missing shared address each end this activity and start the welcome screen in a
 * cleared task. onPause and onResume launch view model actions and stop or restart the loading
 * spinner; every binding access needs onCreate to have built the binding first.
 */
package com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.lang.invoke.VarHandle;
import java.time.Duration;
import java.util.Date;
import java.util.Iterator;

import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsReporter;
import unnamed.AppContainer;
import unnamed.BaseToolbarActivity;
import unnamed.ChangeCounter;
import unnamed.ContextDrawables;
import unnamed.CoroutineLauncher;
import unnamed.Coroutines;
import unnamed.DeviceCatalog;
import unnamed.DeviceInfo;
import unnamed.DeviceModelMapper;
import unnamed.DeviceRepository;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Reflection;
import unnamed.Logger3;
import unnamed.ClickListener3;
import unnamed.ObserverWrapper;
import unnamed.ReconnectAction;
import unnamed.ReconnectClickListener;
import unnamed.ReconnectInfo;
import unnamed.ReconnectStateObserver;
import unnamed.ReconnectViewModel;
import unnamed.ResourceHelper;
import androidx.lifecycle.ViewModelKt;
import unnamed.SharingBinding;
import unnamed.UiActionTask;
import unnamed.ViewFinder;

/**
 * Each field below is filled in by onCreate. Accessors throw Kotlin's uninitialized-property
 * exception when viewModel or binding is still null; the "throw null" after each such call is
 * never reached.
 */
public final class SharingReconnectActivity extends BaseToolbarActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Built only after every required child view of the layout is found. It stays null if the
     * shared address is empty, no device matches, or a view is missing.
     */
    public SharingBinding binding;
    /**
     * Null when no repository device has the shared Bluetooth address. That null case sends
     * onCreate to exitToWelcome instead of building the screen.
     */
    public ReconnectInfo deviceInfo;
    /**
     * True only when the catalog color for this product and color id has a mobile color style of
     * 1; a missing color entry leaves it false.
     */
    public boolean isDarkMode;
    /**
     * Set only when the catalog has a color entry for the device. Otherwise it stays null and the
     * content layout keeps its inflated background.
     */
    public LayerDrawable backgroundLayer;
    public ReconnectViewModel viewModel;

    /**
     * Obtains the connection manager with this activity at construction time, before onCreate
     * runs; the returned instance is not stored.
     */
    public SharingReconnectActivity() {
        ConnectionManager.getInstance(this);
    }

    /**
     * Reports a click analytics event with the reconnect-exit state, then launches the view model
     * action with mode 1 in the view model's scope. Next it finishes this activity and opens the
     * welcome screen. The action is launched before finish, and the view model scope lives apart
     * from the view hierarchy, so the launch is not tied to this screen's views.
     */
    public final void exitToWelcome() {
        AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
        ViennaAnalytics.Category eventCategory = ViennaAnalytics.Category.ACTION;
        // getClass() on the enum constant only forces a null check and has no other effect.
        eventCategory.getClass();
        analyticsEventBuilder.category = eventCategory;
        ViennaAnalytics.Feature eventName = ViennaAnalytics.Feature.CLICK;
        eventName.getClass();
        analyticsEventBuilder.eventName = eventName;
        AnalyticsReporter.report(analyticsEventBuilder, ViennaAnalytics.State.RECONNECT_EXIT);
        ReconnectViewModel reconnectViewModel2 = viewModel;
        if (reconnectViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The action is created with mode 1 here, mode 2 in onCreate and onResume, and mode 3 in
        // onPause; the view model decides what each mode does.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(reconnectViewModel2), null, null, new ReconnectAction(reconnectViewModel2, null, 1), 3);
        finish();
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the welcome
        // screen becomes the task's only activity and Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Swaps the spinner for the buttons. The animation is cleared before
     * hiding so it does not keep running on a gone view. Throws if binding is not set.
     */
    public final void hideLoadingView() {
        SharingBinding sharingBinding2 = binding;
        if (sharingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) sharingBinding2.buttonsLayout).setVisibility(View.VISIBLE);
        SharingBinding sharingBinding3 = binding;
        if (sharingBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) sharingBinding3.loadingView).clearAnimation();
        SharingBinding sharingBinding4 = binding;
        if (sharingBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) sharingBinding4.loadingView).setVisibility(View.GONE);
    }

    /**
     * Runs in a fixed order. It gets the view model, checks the shared address, and resolves the
     * device into deviceInfo. Then it applies the theme before inflating, so inflated views pick
     * up its attributes. After that it builds the binding, wires the views, observes state and
     * finally registers the back handler. If deviceInfo is null it skips the UI and calls
     * exitToWelcome. If a required view is missing it logs a failure and returns without
     * registering the back handler.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        BeatsDeviceApi found;
        ReconnectInfo reconnectInfo;
        super.onCreate(bundle);
        ViewModelStore viewModelStore = getViewModelStore();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        Scope scope = ChangeCounter.scopeOf(this);
        // The view model comes from this activity's ViewModelStore through the Koin scope, so a
        // configuration change returns the same instance with its LiveData state intact.
        this.viewModel = (ReconnectViewModel) Coroutines.getViewModel(Reflection.getOrCreateKotlinClass(ReconnectViewModel.class), viewModelStore, creationExtras, scope);
        String addressToConnect = AppContainer.getInstance(this).getSharedAddress();
        // A null or zero-length shared address means there is nothing to reconnect. The method
        // returns before binding, deviceInfo or the back handler are set, so later accessors see
        // null.
        if (addressToConnect == null || addressToConnect.length() == 0) {
            finish();
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        ReconnectViewModel reconnectViewModel2 = viewModel;
        if (reconnectViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The shared address is read a second time here; it is the key matched against each
        // device's Bluetooth address.
        final String address2 = AppContainer.getInstance(this).getSharedAddress();
        ResourceHelper resourceHelper = reconnectViewModel2.resources;
        DeviceRepository deviceRepository = reconnectViewModel2.deviceRepository;
        Iterable<BeatsDeviceApi> devices = deviceRepository.getDevices();
        devices.getClass();
        // Linear search over the repository's devices. The first device whose Bluetooth address
        // equals the shared address wins, and an empty list or no match leaves found null.
        // Intrinsics.areEqual compares with equals and tolerates a null address.
        Iterator<BeatsDeviceApi> it = devices.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Intrinsics.areEqual(found.getBluetoothAddress(), address2)) {
                break;
            }
        }
        BeatsDeviceApi device = found;
        if (device != null) {
            // The display text and color name are both looked up by product id plus color id, so
            // two color variants of one product get different strings.
            String text = resourceHelper.getText(device.getProductId(), device.getDeviceColor());
            String colorName = resourceHelper.getColorName(device.getProductId(), device.getDeviceColor());
            DeviceModelMapper deviceModelMapper = reconnectViewModel2.deviceModelMapper;
            int productId = device.getProductId();
            int deviceColor = device.getDeviceColor();
            Color c = deviceRepository.cache.findColor(productId, deviceColor);
            // The last argument is true only when the repository cache has a color entry whose
            // mobile color style is 1. For example, no entry or a style of 0 gives false.
            DeviceInfo themedDeviceInfo = deviceModelMapper.toThemedDeviceInfo(device, null, text, colorName, null, c != null && c.getColorStyleMobile() == 1);
            reconnectViewModel2.deviceModelMapper.getClass();
            int i = themedDeviceInfo.productId;
            String str = themedDeviceInfo.name;
            int i2 = themedDeviceInfo.deviceColor;
            String str2 = themedDeviceInfo.imageUrl;
            int i3 = themedDeviceInfo.imageResId;
            String bluetoothAddress = device.getBluetoothAddress();
            // getClass() here and below acts only as a null check; a null address or name throws
            // NullPointerException before any ReconnectInfo is built.
            bluetoothAddress.getClass();
            long disconnectionTime = device.getDisconnectionTime();
            str.getClass();
            // Product id, name, color id, image file name and fallback image resource come from
            // the themed info. The Bluetooth address and disconnection time come straight from the
            // device; onResume later compares that time with now.
            reconnectInfo = new ReconnectInfo();
            reconnectInfo.productId = i;
            reconnectInfo.name = str;
            reconnectInfo.colorId = i2;
            reconnectInfo.fileName = str2;
            reconnectInfo.defaultResId = i3;
            reconnectInfo.bluetoothAddress = bluetoothAddress;
            reconnectInfo.disconnectionTime = disconnectionTime;
        } else {
            reconnectInfo = null;
        }
        deviceInfo = reconnectInfo;
        setup:
        {
            if (reconnectInfo != null) {
                // Looks up the product and color in a fresh catalog. Only a found color entry
                // produces the background drawable stored in backgroundLayer.
                DeviceCatalog catalog = DeviceCatalog.create(this);
                int i4 = reconnectInfo.productId;
                int i5 = reconnectInfo.colorId;
                Color cache = catalog.cache.findColor(i4, i5);
                if (cache != null) {
                    backgroundLayer = ContextDrawables.createBackground(this, cache);
                }
                ReconnectInfo currentInfo = deviceInfo;
                if (currentInfo != null) {
                    ReconnectViewModel reconnectViewModel3 = viewModel;
                    if (reconnectViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    int i6 = currentInfo.productId;
                    int i7 = currentInfo.colorId;
                    DeviceCatalog deviceCatalog2 = reconnectViewModel3.deviceRepository;
                    deviceCatalog2.getClass();
                    // The dark-mode decision reads the view model repository's color cache with
                    // the same product and color id. It uses the same rule as the themed-info
                    // flag: mobile color style equal to 1.
                    Color c2 = deviceCatalog2.cache.findColor(i6, i7);
                    isDarkMode = c2 != null && c2.getColorStyleMobile() == 1;
                }
                if (isDarkMode) {
                    // applyStyle with force true overrides the activity theme's attributes. It
                    // runs before the inflate below so buttons and text take the product theme.
                    getTheme().applyStyle(R.style.AppTheme_Dark_ProductSettings, true);
                    Window window = getWindow();
                    window.getClass();
                    // Light status bar icons only on a light background
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(false);
                    }
                } else {
                    // Light product theme; the mirrored branch below turns on light-status-bar
                    // appearance so dark icons show on the light background.
                    getTheme().applyStyle(R.style.AppTheme_Light_ProductSettings, true);
                    Window window = getWindow();
                    window.getClass();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
                    }
                }
                // Inflated without a parent, so the root's own layout parameters come from
                // setContentView later.
                View root = getLayoutInflater().inflate(R.layout.sharing_reconnect, null, false);
                // missingId is updated before each lookup, so when a lookup returns null the
                // failure message names exactly the view that was missing. For example, if only
                // closeButton is absent, missingId holds R.id.closeButton when the loop breaks
                // out.
                int missingId = R.id.beatsLoadingView;
                views:
                {
                    // Each break leaves the views block and falls through to the failure log
                    // below. The guidelines and the instructions text are checked for presence
                    // only and are not kept in the binding.
                    ImageView loadingView = (ImageView) ViewFinder.findChildView(root, R.id.beatsLoadingView);
                    if (loadingView == null) {
                        break views;
                    }
                    missingId = R.id.buttonsGuideline;
                    if ((Guideline) ViewFinder.findChildView(root, R.id.buttonsGuideline) == null) {
                        break views;
                    }
                    missingId = R.id.buttonsLayout;
                    LinearLayout buttonsLayout = (LinearLayout) ViewFinder.findChildView(root, R.id.buttonsLayout);
                    if (buttonsLayout == null) {
                        break views;
                    }
                    missingId = R.id.closeButton;
                    ImageButton closeButton = (ImageButton) ViewFinder.findChildView(root, R.id.closeButton);
                    if (closeButton == null) {
                        break views;
                    }
                    missingId = R.id.exitButton;
                    Button exitButton = (Button) ViewFinder.findChildView(root, R.id.exitButton);
                    if (exitButton == null) {
                        break views;
                    }
                    missingId = R.id.guidelineImage;
                    if ((Guideline) ViewFinder.findChildView(root, R.id.guidelineImage) == null) {
                        break views;
                    }
                    missingId = R.id.guidelineTop;
                    if ((Guideline) ViewFinder.findChildView(root, R.id.guidelineTop) == null) {
                        break views;
                    }
                    missingId = R.id.left_guide;
                    if ((Guideline) ViewFinder.findChildView(root, R.id.left_guide) == null) {
                        break views;
                    }
                    // The inflated root is cast to ConstraintLayout; it serves as both root and
                    // contentLayout of the binding.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    missingId = R.id.reconnectButton;
                    Button reconnectButton = (Button) ViewFinder.findChildView(root, R.id.reconnectButton);
                    if (reconnectButton == null) {
                        break views;
                    }
                    missingId = R.id.right_guide;
                    if ((Guideline) ViewFinder.findChildView(root, R.id.right_guide) == null) {
                        break views;
                    }
                    missingId = R.id.sharing_image;
                    BeatsImageView sharingImage = (BeatsImageView) ViewFinder.findChildView(root, R.id.sharing_image);
                    if (sharingImage == null) {
                        break views;
                    }
                    missingId = R.id.sharing_instructions;
                    if ((TextView) ViewFinder.findChildView(root, R.id.sharing_instructions) == null) {
                        break views;
                    }
                    missingId = R.id.sharing_title;
                    TextView sharingTitle = (TextView) ViewFinder.findChildView(root, R.id.sharing_title);
                    if (sharingTitle == null) {
                        break views;
                    }
                    // Built only once every lookup succeeded, so a non-null binding means all the
                    // views it holds are non-null.
                    SharingBinding sharingBinding = new SharingBinding(4);
                    sharingBinding.root = rootLayout;
                    sharingBinding.loadingView = loadingView;
                    sharingBinding.buttonsLayout = buttonsLayout;
                    sharingBinding.closeButton = closeButton;
                    sharingBinding.exitButton = exitButton;
                    sharingBinding.contentLayout = rootLayout;
                    sharingBinding.reconnectButton = reconnectButton;
                    sharingBinding.sharingImage = sharingImage;
                    sharingBinding.sharingTitle = sharingTitle;
                    // Store-store fence: the field writes above are ordered before the binding
                    // reference is published to the field.
                    VarHandle.storeStoreFence();
                    binding = sharingBinding;
                    // The content view is set before any listener or observer is attached, so
                    // state updates delivered later find the views on screen.
                    setContentView(rootLayout);
                    // Always non-null on this path, because a null deviceInfo skipped this block;
                    // the check is repeated on the local copy.
                    ReconnectInfo shownInfo = deviceInfo;
                    if (shownInfo != null) {
                        SharingBinding sharingBinding2 = binding;
                        if (sharingBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) sharingBinding2.sharingTitle).setText(shownInfo.name);
                        SharingBinding sharingBinding3 = binding;
                        if (sharingBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        BeatsImageView imageView = (BeatsImageView) sharingBinding3.sharingImage;
                        // Loads the product image, with the resource id as the default when the
                        // file name gives nothing.
                        imageView.loadImage(shownInfo.defaultResId, shownInfo.fileName);
                        SharingBinding sharingBinding4 = binding;
                        if (sharingBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View closeView = (ImageButton) sharingBinding4.closeButton;
                        // The close button gets listener mode 0 and the exit button mode 1. Both
                        // hold this activity, and what each mode does is decided in the listener
                        // class.
                        ReconnectClickListener reconnectClickListener = new ReconnectClickListener(0);
                        reconnectClickListener.activity = this;
                        VarHandle.storeStoreFence();
                        closeView.setOnClickListener(reconnectClickListener);
                        SharingBinding sharingBinding5 = binding;
                        if (sharingBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View exitView = (Button) sharingBinding5.exitButton;
                        ReconnectClickListener reconnectClickListener2 = new ReconnectClickListener(1);
                        reconnectClickListener2.activity = this;
                        VarHandle.storeStoreFence();
                        exitView.setOnClickListener(reconnectClickListener2);
                        SharingBinding sharingBinding6 = binding;
                        if (sharingBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View reconnectView = (Button) sharingBinding6.reconnectButton;
                        // The reconnect button's listener carries both this activity and the
                        // ReconnectInfo shown, so a click acts on this specific device.
                        ClickListener3 clickListener = new ClickListener3(8);
                        clickListener.target = this;
                        clickListener.argument = shownInfo;
                        VarHandle.storeStoreFence();
                        reconnectView.setOnClickListener(clickListener);
                        // Only set when the catalog had a color for this device; otherwise the
                        // layout's own background stays.
                        LayerDrawable layer = backgroundLayer;
                        if (layer != null) {
                            SharingBinding sharingBinding7 = binding;
                            if (sharingBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ConstraintLayout) sharingBinding7.contentLayout).setBackground(layer);
                        }
                        boolean darkMode = isDarkMode;
                        SharingBinding themedBinding = binding;
                        // Dark mode pairs a white-stroke reconnect button with the light loading
                        // icon. Light mode uses the black-stroke button with the dark icon, and
                        // the two text colors swap between the buttons.
                        if (darkMode) {
                            if (themedBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) themedBinding.reconnectButton).setBackground(getDrawable(R.drawable.rounded_stroke_btn_white_feedback));
                            SharingBinding sharingBinding8 = binding;
                            if (sharingBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) sharingBinding8.reconnectButton).setTextColor(getColor(R.color.colorPrimary));
                            SharingBinding sharingBinding9 = binding;
                            if (sharingBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) sharingBinding9.exitButton).setTextColor(getColor(R.color.light_primary_color));
                            SharingBinding sharingBinding10 = binding;
                            if (sharingBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ImageView) sharingBinding10.loadingView).setImageResource(R.drawable.ic_loading_sharing_mode_light);
                        } else {
                            if (themedBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) themedBinding.reconnectButton).setBackground(getDrawable(R.drawable.rounded_stroke_btn_black_feedback));
                            SharingBinding sharingBinding8 = binding;
                            if (sharingBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) sharingBinding8.reconnectButton).setTextColor(getColor(R.color.light_primary_color));
                            SharingBinding sharingBinding9 = binding;
                            if (sharingBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) sharingBinding9.exitButton).setTextColor(getColor(R.color.colorPrimary));
                            SharingBinding sharingBinding10 = binding;
                            if (sharingBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ImageView) sharingBinding10.loadingView).setImageResource(R.drawable.ic_loading_sharing_mode_dark);
                        }
                    }
                    // Four LiveData fields are observed with this activity as lifecycle owner, so
                    // updates arrive only while it is started and observers are removed on
                    // destroy. Each observer uses a mode from 0 to 3 to pick its handler and is
                    // wrapped before being registered.
                    ReconnectViewModel reconnectViewModel4 = viewModel;
                    if (reconnectViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    MutableLiveData status = reconnectViewModel4.status;
                    ReconnectStateObserver statusObserver = new ReconnectStateObserver(0);
                    statusObserver.activity = this;
                    VarHandle.storeStoreFence();
                    ObserverWrapper statusWrapper = new ObserverWrapper(7);
                    statusWrapper.delegate = statusObserver;
                    VarHandle.storeStoreFence();
                    status.observe(this, statusWrapper);
                    ReconnectViewModel reconnectViewModel5 = viewModel;
                    if (reconnectViewModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    MutableLiveData progressState = reconnectViewModel5.progressState;
                    ReconnectStateObserver progressObserver = new ReconnectStateObserver(1);
                    progressObserver.activity = this;
                    VarHandle.storeStoreFence();
                    ObserverWrapper progressWrapper = new ObserverWrapper(7);
                    progressWrapper.delegate = progressObserver;
                    VarHandle.storeStoreFence();
                    progressState.observe(this, progressWrapper);
                    ReconnectViewModel reconnectViewModel6 = viewModel;
                    if (reconnectViewModel6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    MutableLiveData connectionState = reconnectViewModel6.connectionState;
                    ReconnectStateObserver connectionObserver = new ReconnectStateObserver(2);
                    connectionObserver.activity = this;
                    VarHandle.storeStoreFence();
                    ObserverWrapper connectionWrapper = new ObserverWrapper(7);
                    connectionWrapper.delegate = connectionObserver;
                    VarHandle.storeStoreFence();
                    connectionState.observe(this, connectionWrapper);
                    ReconnectViewModel reconnectViewModel7 = viewModel;
                    if (reconnectViewModel7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    MutableLiveData failedState = reconnectViewModel7.failedState;
                    ReconnectStateObserver failedObserver = new ReconnectStateObserver(3);
                    failedObserver.activity = this;
                    VarHandle.storeStoreFence();
                    ObserverWrapper failedWrapper = new ObserverWrapper(7);
                    failedWrapper.delegate = failedObserver;
                    VarHandle.storeStoreFence();
                    failedState.observe(this, failedWrapper);
                    ReconnectViewModel reconnectViewModel8 = viewModel;
                    if (reconnectViewModel8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Launches action mode 2 once the screen is built; onResume launches the same
                    // mode again.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(reconnectViewModel8), null, null, new ReconnectAction(reconnectViewModel8, null, 2), 3);
                    // Skips exitToWelcome below, which runs only when deviceInfo was null.
                    break setup;
                }
                // Reached only by a break from the views block, with missingId naming the first
                // view not found. The return then skips the back handler registration below.
                Logger3.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                return;
            }
            // Reached only when no repository device matched the shared address.
            exitToWelcome();
        }
        // The back handler is registered for the exitToWelcome path and the full-setup path, bound
        // to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new UiActionTask(this, 19));
    }

    /**
     * Launches action mode 3 in the view model scope, then stops the spinner rotation. The binding
     * null check here does not throw, because binding stays null when onCreate returned early.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ReconnectViewModel reconnectViewModel = viewModel;
        if (reconnectViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(reconnectViewModel), null, null, new ReconnectAction(reconnectViewModel, null, 3), 3);
        SharingBinding sharingBinding2 = binding;
        if (sharingBinding2 != null) {
            ((ImageView) sharingBinding2.loadingView).clearAnimation();
        }
    }

    /**
     * Checks the age of the disconnection, launches action mode 2 and restarts the spinner
     * rotation if the spinner is still visible. Binding may be null here after an early return in
     * onCreate, so it is checked without throwing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ReconnectInfo reconnectInfo = deviceInfo;
        // Give up once the device has been disconnected for four hours or more
        if (reconnectInfo != null && Duration.ofMillis(new Date().getTime() - reconnectInfo.disconnectionTime).toMinutes() >= 240) {
            // exitToWelcome does not return from onResume, so the action launch and spinner steps
            // below still run after it.
            exitToWelcome();
        }
        ReconnectViewModel reconnectViewModel = viewModel;
        if (reconnectViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Launched on every resume, so mode 2 runs once in onCreate and again each time the screen
        // returns to the foreground.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(reconnectViewModel), null, null, new ReconnectAction(reconnectViewModel, null, 2), 3);
        SharingBinding sharingBinding2 = binding;
        if (sharingBinding2 != null) {
            // hideLoadingView sets it to GONE, so once loading ends, resuming
            // does not restart the rotation.
            if (((ImageView) sharingBinding2.loadingView).getVisibility() == View.VISIBLE) {
                // The animation is loaded fresh on each resume because onPause cleared the
                // previous one.
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.rotation_progress);
                SharingBinding sharingBinding3 = binding;
                if (sharingBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) sharingBinding3.loadingView).startAnimation(loadAnimation);
                return;
            }
        }
    }
}
