/*
 * Runs the product settings screen for whichever device ConnectionManager reports as connected.
 * onCreate picks a light or dark theme from the device's catalog colour and group mode, inflates
 * the layout and builds a ProductCardBuilder presenter. It then fills two fragment containers: a
 * device card and a settings list built on a ProductSettingsPresenter. The connected device is
 * looked up again at each use rather than kept in a field, apart from the presenters' own copies.
 * Lifecycle callbacks pair up shared registrations: the sharing-source listener (set in onCreate
 * and onResume, unset in onStop and onDestroy), the refresh receiver (onResume and onPause) and
 * the card presenter's view (onResume and onPause). A root-view animation tracked by
 * AnimationHolder runs when the association dialog opens and is reversed on resume.
 */
package com.apple.vienna.v4.interaction.presentation.screens.settings;

import androidx.core.view.WindowCompat;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.customconfiguration.SettingsCustomConfigurationActivity;
import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFunctionalityActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.gson.Gson;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import androidx.activity.OnBackPressedCallback;
import unnamed.ResultContract;
import unnamed.AlertDialogBuilder2;
import unnamed.AnalyticsEventBuilder;
import unnamed.AnimationHolder;
import unnamed.AppContainer;
import unnamed.SuggestedNamesFetch;
import unnamed.AssociateDialogCallback;
import unnamed.AssociationDialog;
import unnamed.BaseActivity;
import unnamed.BeatsCardFragment;
import unnamed.BeatsDeviceCardPresenter;
import unnamed.BroadcastHelper;
import unnamed.CallControlType;
import unnamed.CardCallback;
import unnamed.CardSettings;
import unnamed.ColorFilter3;
import unnamed.CompanionDeviceRegistry;
import unnamed.ContextDrawables;
import unnamed.ContextualDelegate;
import unnamed.CoroutineLauncher;
import unnamed.CustomConfigKind;
import unnamed.AppForegroundState;
import unnamed.DebugFlags;
import unnamed.DelegatingConsumer;
import unnamed.DeviceCatalog;
import unnamed.DeviceRefreshReceiver;
import unnamed.DjModeController;
import unnamed.DownloadState;
import unnamed.DrawableProvider;
import unnamed.EducationCardProvider2;
import unnamed.FirmwareUpdateType;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.LayoutBinder;
import unnamed.LazyFactory;
import unnamed.LazyInitializer;
import unnamed.LazyMode;
import androidx.lifecycle.Lifecycle;
import unnamed.Logger3;
import unnamed.ClassNames;
import unnamed.MultiCaseSuspendLambda;
import unnamed.ProductCardBuilder;
import unnamed.ProductPageRunnable;
import unnamed.ProductSettingsListener;
import unnamed.ProductSettingsPresenter;
import unnamed.ProductSupport;
import unnamed.RefreshDeviceCoroutine;
import unnamed.ResourceHelper;
import unnamed.RootAnimationCallback;
import androidx.core.view.ViewCompat;
import unnamed.ScreenActionContinuation;
import unnamed.ScreenHolder;
import unnamed.SettingsActivityHandler;
import unnamed.SettingsButtonListener;
import unnamed.SettingsFragment;
import unnamed.SettingsSetupCoroutine;
import unnamed.SharingCallbacks;
import unnamed.SharingModeFragment;
import unnamed.StringUtils;
import androidx.appcompat.app.ActionBar;
import unnamed.SuspendBlock;
import unnamed.SwitchableHandler;
import unnamed.SyncLocks;
import unnamed.TaskRunnable2;
import unnamed.ToolbarIconController;
import unnamed.UiActionTask;
import unnamed.UngroupButtonLayoutListener;
import unnamed.UngroupSharingAction;
import unnamed.UpdateModeResolver;
import unnamed.ViennaApi;
import unnamed.ViewActionDispatcher;
import unnamed.ViewCompatViewMap;
import unnamed.WideLayoutState;
import unnamed.WindowInsetsListener;

/**
 * Serves as the CardCallback that the card presenter reaches through its view field, and as the
 * SharingCallbacks target for the sharing-mode callbacks further down.
 */
public final class SettingsActivity extends BaseActivity implements CardCallback, SharingCallbacks {

    public static final int DEFAULT_STATE = 0;
    // Statics the merged helpers read (and drop) before they touch this screen.
    public static int companionId;
    public static int initialFlagValue;

    /**
     * Back-press callback added in onCreate against this activity's lifecycle. onCreate removes
     * any earlier callback before adding a new one, and onDestroy removes and clears it, so this
     * screen keeps only one at a time.
     */
    public UiActionTask onBackCallback;

    /**
     * Heart-rate warning dialog, built by showHeartRateWarning and reused while this field holds
     * it. onStop dismisses it and sets the field to null, so the next show builds a fresh dialog.
     */
    public AlertDialogBuilder2 heartRateWarningDialog;
    /**
     * Set in onStop when the warning was on screen at that moment. onResume clears it and shows
     * the warning again, so the dialog returns after the activity has been in the background.
     */
    public boolean resumeHeartRateWarning;
    /**
     * Card presenter created in onCreate. onPause sets its view to null and onResume sets it back
     * to this, so its view callbacks reach the screen only while it is resumed. Every method that
     * reads it throws through Intrinsics if it runs before onCreate assigns it.
     */
    public ProductCardBuilder presenter;
    /**
     * Set by onConfigurationChanged when the sharing fragment is shown while the screen is not
     * resumed. onResume clears it and lays the sharing fragment out full width again.
     */
    public boolean pendingBeatsFragmentRestore;
    /**
     * Set in onCreate once the product background drawable has been placed on contentContainer.
     */
    public boolean backgroundApplied;
    /**
     * Set in onCreate when the catalog lookup for the connected device returns a colour.
     * recreateIfColorChanged recreates the screen when a colour is found later while this is still
     * false, for example when no device or no catalog entry existed at creation.
     */
    public boolean hasProductThemeColor;
    /**
     * Set when the association dialog opens over the animated root. onPause replays the root
     * animation while this is set, and onResume clears it once it has reversed that animation.
     */
    public boolean needsBackgroundRefresh;
    /**
     * Read and cleared in onResume, where it forces the education-or-animation step even when no
     * blur is left.
     */
    public boolean pendingDeviceRefresh;
    /**
     * Its delegate holds a WideLayoutState with the padding, fillViewport and container size
     * recorded before a wide layout. resetWideLayout restores those values and sets the delegate
     * back to null.
     */
    public final DelegatingConsumer layoutAdjuster;
    /**
     * Overlay drawn between the two halves of a split sharing layout. Only updateSharingSeparator
     * changes its visibility.
     */
    public View sharingSplitSeparatorOverlay;

    /**
     * Views of the limited-functionality card, looked up once in onCreate. applyThemeColors and
     * updateLimitedFunctionalityCard throw if they run before that lookup.
     */
    public ConstraintLayout limitedFunctionalityCardLayout;
    public TextView limitedFunctionalityTitle;
    public ImageView limitedFunctionalityTitleIcon;
    public RelativeLayout limitedFunctionalityButton;
    public TextView limitedFunctionalityButtonLabel;

    /**
     * Screen name reported by getScreenName.
     */
    public final String pageName;

    /**
     * Synchronized lazy holder of the BeatsDeviceCardPresenter. getValue creates it on first use
     * and returns the same instance afterwards, so each card fragment built by showBeatsFragment
     * in this activity shares one presenter.
     */
    public final Lazy lazyBeatsState;
    /**
     * Settings-list presenter built by showSettingsFragment; each call replaces it. onDestroy uses
     * this field to clear the presenter's activity and device links.
     */
    public ProductSettingsPresenter fragmentPresenter;


    /**
     * Holds the root view's ValueAnimator and its current blurRadius. onResume reads blurRadius to
     * decide whether to reverse the root animation, and onDestroy cancels the animator and resets
     * both values.
     */
    public final AnimationHolder animationHolder;

    /**
     * Wraps SettingsActivityHandler(3). It is registered in onResume and unregistered in onPause,
     * so refresh broadcasts reach this screen only while it is resumed.
     */
    public final DeviceRefreshReceiver refreshReceiver;

    /**
     * Result launcher whose results go to the SettingsActivityHandler(4) built in the constructor.
     */
    public final ActivityResultLauncher associateLauncher;

    /**
     * Result launcher whose results go to SettingsActivityHandler(5).
     */
    public final ActivityResultLauncher unassociateLauncher;

    /**
     * Result launcher whose results go to SettingsActivityHandler(6).
     */
    public final ActivityResultLauncher configLauncher;

    /**
     * Used by openSharingMode, so the sharing screen's result comes back to
     * SettingsActivityHandler(7).
     */
    public final ActivityResultLauncher sharingLauncher;

    /**
     * This instance's own launcher for the limited-functionality screen, answered by
     * SettingsActivityHandler(8). The constructor and onResume copy it into
     * LimitedFunctionalityActivity.sAssociationHelper, and handleLimitedFunctionality launches
     * through that static.
     */
    private final ActivityResultLauncher limitedFunctionalityLauncher;

    /**
     * Given to the connected device as its active-sharing-source listener in onCreate and
     * onResume, and unset in onStop and onDestroy. Keeping it in a field lets the same object be
     * set again on each resume.
     */
    public final SettingsActivityHandler sharingSourceListener;

    /**
     * Builds the callbacks and result launchers while the activity is being constructed, before
     * any lifecycle callback runs. Each handler gets its activity reference before it is handed to
     * a receiver or launcher.
     */
    public SettingsActivity() {
        pageName = "ProductPage";
        layoutAdjuster = new DelegatingConsumer();
        LazyInitializer beatsStateInitializer = new LazyInitializer(17);
        // storeStoreFence keeps the earlier stores from being reordered after the later ones, so
        // the initializer is fully written before LazyFactory receives it. The same fence follows
        // each handler setup below for the same reason.
        VarHandle.storeStoreFence();
        lazyBeatsState = LazyFactory.create(LazyMode.SYNCHRONIZED, beatsStateInitializer);
        animationHolder = new AnimationHolder();

        // Handler for refresh broadcasts. Its activity field must be set before the receiver wraps
        // it.
        SettingsActivityHandler refreshHandler = new SettingsActivityHandler(3);
        refreshHandler.activity = this;
        VarHandle.storeStoreFence();
        refreshReceiver = new DeviceRefreshReceiver(refreshHandler);

        ResultContract associateContract = new ResultContract(1);
        SettingsActivityHandler associateHandler = new SettingsActivityHandler(4);
        associateHandler.activity = this;
        VarHandle.storeStoreFence();
        associateLauncher = registerForResult(associateContract, associateHandler);

        ResultContract unassociateContract = new ResultContract(1);
        SettingsActivityHandler unassociateHandler = new SettingsActivityHandler(5);
        unassociateHandler.activity = this;
        VarHandle.storeStoreFence();
        unassociateLauncher = registerForResult(unassociateContract, unassociateHandler);

        ResultContract configContract = new ResultContract(1);
        SettingsActivityHandler configHandler = new SettingsActivityHandler(6);
        configHandler.activity = this;
        VarHandle.storeStoreFence();
        configLauncher = registerForResult(configContract, configHandler);

        ResultContract sharingContract = new ResultContract(1);
        SettingsActivityHandler sharingHandler = new SettingsActivityHandler(7);
        sharingHandler.activity = this;
        VarHandle.storeStoreFence();
        sharingLauncher = registerForResult(sharingContract, sharingHandler);

        SettingsActivityHandler limitedFunctionalityHandler = new SettingsActivityHandler(8);
        limitedFunctionalityHandler.activity = this;
        VarHandle.storeStoreFence();
        // This is a static field, so each new instance overwrites it. onResume sets it back to
        // this instance's launcher, so the launcher in use belongs to the resumed activity.
        limitedFunctionalityLauncher =
                registerForResult(new ResultContract(1), limitedFunctionalityHandler);
        LimitedFunctionalityActivity.sAssociationHelper = limitedFunctionalityLauncher;

        // Listener for sharing-source changes, built once here so that onCreate and onResume hand
        // the device the same object.
        SettingsActivityHandler sourceListener = new SettingsActivityHandler(1);
        sourceListener.activity = this;
        VarHandle.storeStoreFence();
        sharingSourceListener = sourceListener;
    }

    /**
     * Only bit 2 of defaultsMask is read: when it is set, manual is forced to false, and
     * startedFromNotification is always false. Example: mask 6 (binary 110) forces manual to
     * false, while mask 4 (binary 100) passes manual through unchanged.
     */
    public static void showAssociateDialogWithDefaults(SettingsActivity activity, BeatsDeviceApi device, boolean manual,
            int defaultsMask) {
        activity.showAssociateDialog(device, (defaultsMask & 2) != 0 ? false : manual, false);
    }

    public final void sendRefreshDeviceBroadcast(BeatsDeviceApi device) {
        // getClass throws NullPointerException on a null device before any intent is built.
        device.getClass();
        // Sent through LocalBroadcastManager, so only receivers registered in this process see it.
        // The device is identified by its Bluetooth address extra.
        Intent intent = new Intent("com.apple.vienna.RefreshDevice.NOTIFICATION_ACTION");
        intent.putExtra("bluetooth_address", device.getBluetoothAddress());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Colours the limited-functionality card for the given theme. The primary text colour goes to
     * the title icon, the title, the description and the button label; the button gets a
     * background tint list and the card a highlighted background colour.
     */
    public final void applyThemeColors(boolean isDarkTheme) {
        ProductCardBuilder productCardBuilder = presenter;
        if (productCardBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Wireless-only products return early and keep their card colours;
        // updateLimitedFunctionalityCard hides the card for them anyway.
        BeatsDeviceApi beatsDevice = productCardBuilder.device;
        boolean isWirelessOnlyDevice = false;
        if (beatsDevice != null) {
            ProductSupport productSupportManager = new ProductSupport();
            if (productSupportManager.isWirelessOnly(beatsDevice.getProductId())) {
                isWirelessOnlyDevice = true;
            }
        }
        if (isWirelessOnlyDevice) {
            return;
        }
        Integer textPrimaryColor;
        Integer buttonLabelColor;
        Integer cardBgColor;
        if (isDarkTheme) {
            textPrimaryColor = getResources().getColor(R.color.dark_background_font_color, null);
            // Unlike the other two values, this stays a colour resource id. It is resolved further
            // down into a ColorStateList for the button's background tint.
            buttonLabelColor = R.color.product_settings_button_color_dark;
            cardBgColor = getResources().getColor(R.color.product_settings_background_color_highlighted_on_dark_theme, null);
        } else {
            textPrimaryColor = getResources().getColor(R.color.light_background_font_color, null);
            buttonLabelColor = R.color.product_settings_button_color_light;
            cardBgColor = getResources().getColor(R.color.product_settings_background_color_highlighted_on_light_theme, null);
        }
        ImageView imageView = limitedFunctionalityTitleIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityTitleIcon");
            throw null;
        }
        imageView.setImageTintList(ColorStateList.valueOf(textPrimaryColor));

        TextView textView = limitedFunctionalityTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityTitle");
            throw null;
        }
        textView.setTextColor(textPrimaryColor);

        // The description is looked up on each call, unlike the other card views, which were
        // cached in onCreate.
        TextView descriptionView = (TextView) findViewById(R.id.limitedFunctionalityDescription);
        descriptionView.setTextColor(textPrimaryColor);

        TextView buttonLabel = limitedFunctionalityButtonLabel;
        if (buttonLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityButtonLabel");
            throw null;
        }
        buttonLabel.setTextColor(textPrimaryColor);

        RelativeLayout buttonBackground = limitedFunctionalityButton;
        if (buttonBackground == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityButton");
            throw null;
        }
        buttonBackground.setBackgroundTintList(getResources().getColorStateList(buttonLabelColor, null));

        ConstraintLayout layoutView = limitedFunctionalityCardLayout;
        if (layoutView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityCardLayout");
            throw null;
        }
        layoutView.setBackgroundColor(cardBgColor);
    }

    /**
     * Shows gradientView and fills it with a top-to-bottom fade from transparent to hexColor, then
     * paints colorView solid in the same colour so the fade runs into it. hexColor must be a
     * #RRGGBB or #AARRGGBB string, because Color.parseColor throws IllegalArgumentException on
     * anything else.
     */
    public final void applyBottomGradient(String hexColor) {
        View gradientView = findViewById(R.id.bottomGradientView);
        View colorView = findViewById(R.id.bottomColorView);

        gradientView.setVisibility(View.VISIBLE);

        Context context2 = getApplicationContext();

        GradientDrawable bottomGradient = new GradientDrawable();

        // In GradientDrawable, shape 0 is RECTANGLE and gradient type 0 is LINEAR_GRADIENT.
        bottomGradient.setShape(0);
        bottomGradient.setGradientType(0);
        bottomGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        int[] colors = new int[]{
                context2.getColor(android.R.color.transparent),
                android.graphics.Color.parseColor(hexColor)
        };
        bottomGradient.setColors(colors);

        gradientView.setBackground(bottomGradient);
        colorView.setBackgroundColor(android.graphics.Color.parseColor(hexColor));
    }

    /**
     * Returns null when no device is connected or the catalog has no colour for its product and
     * colour id. Otherwise it installs a two-layer TransitionDrawable on contentContainer and
     * returns it, so the caller can start the crossfade.
     */
    public final TransitionDrawable createBackgroundTransition(boolean fromWhite) {
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (device != null) {
            DeviceCatalog deviceCatalog = DeviceCatalog.create(this);
            int productId = device.getProductId();
            int deviceColor = device.getDeviceColor();
            Color color = deviceCatalog.cache.findColor(productId, deviceColor);
            if (color != null) {
                LayerDrawable productBackground = ContextDrawables.createBackground(this, color);
                // ColorDrawable(-1) is opaque white (0xFFFFFFFF). A TransitionDrawable shows layer
                // 0 first, so fromWhite=true fades from white to the product background and false
                // fades from the product background back to white.
                Drawable[] layers = fromWhite
                        ? new Drawable[]{new ColorDrawable(-1), productBackground}
                        : new Drawable[]{productBackground, new ColorDrawable(-1)};
                TransitionDrawable transition = new TransitionDrawable(layers);
                ((ConstraintLayout) findViewById(R.id.contentContainer)).setBackground(transition);
                return transition;
            }
        }
        return null;
    }

    @Override
    public final void openPartnerMode(BeatsDevice.GroupMode groupMode) {
        groupMode.getClass();
        Intent intent = new Intent(this, CreatePartnerModeActivity.class);
        intent.putExtra("extra_group_mode", groupMode);
        startActivity(intent);
    }

    /**
     * Unlike openPartnerMode, this goes through sharingLauncher, so the outcome reaches
     * SettingsActivityHandler(7).
     */
    public final void openSharingMode(BeatsDevice.SharingMode groupMode) {
        groupMode.getClass();
        Intent intent = new Intent(this, CreateSharingModeActivity.class);
        intent.putExtra("extra_group_mode", groupMode);
        sharingLauncher.launch(intent, null);
    }

    public final void openCallControlsConfig(String title, CallControlType type) {
        type.getClass();
        Intent intent = new Intent(this, SettingsCustomConfigurationActivity.class);
        // SINGLE_TOP stops a second copy from stacking when the configuration screen is already on
        // top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The type travels as its ordinal, so the receiving screen must index the same
        // CallControlType order. Reordering that enum would hand it a different type.
        intent.putExtra("CALL_CONTROL_ITEM_TYPE_VALUE_KEY", type.ordinal());
        intent.putExtra("CustomConfigurationConfig", CustomConfigKind.CALL_CONTROLS);
        intent.putExtra("CustomConfigurationTitle", title);
        startActivity(intent);
    }

    /**
     * Runs the root animation forward for 600 ms, with RootAnimationCallback(0) holding this
     * screen as its owner.
     */
    public final void animateRootLayout() {
        View rootView = findViewById(R.id.root);
        rootView.getClass();
        AnimationHolder animationManager = animationHolder;
        RootAnimationCallback actionCallback = new RootAnimationCallback(0);
        actionCallback.owner = this;
        VarHandle.storeStoreFence();
        SwitchableHandler.animateViewValueDefaults(rootView, animationManager, true, 600, actionCallback, 4);
    }

    /**
     * A device with the COMPANION feature that is neither paired nor a SingleDevice gets the
     * dialog only while the preference key_associate_device_dialog_<address> is still 0. Otherwise
     * a non-manual call falls through to startAssociationFlow and a manual call does nothing. A
     * device without COMPANION always starts the flow, and a null device does nothing.
     */
    public final void showAssociateDialog(BeatsDeviceApi device, boolean manual, boolean startedFromNotification) {
        if (device != null) {
            if (device.containsFeature(BeatsDevice.Feature.COMPANION)) {
                AssociationDialog associationDialog = new AssociationDialog();
                CompanionDeviceRegistry companionDeviceRegistry = CompanionDeviceRegistry.INSTANCE;
                if (!CompanionDeviceRegistry.isPairedWith(device) && !(device instanceof SingleDevice)) {
                    AppContainer appContainer = AppContainer.getInstance(this);
                    String bluetoothAddress = device.getBluetoothAddress();
                    // Example: a stored value of 1 with manual=false skips the dialog and starts
                    // the flow; the same value with manual=true returns without doing anything.
                    int skipCount = appContainer.preferences.getInt("key_associate_device_dialog_" + bluetoothAddress, 0);
                    if (skipCount == 0) {
                        // Records that the root was animated for the dialog; onPause replays that
                        // animation while this flag is set.
                        needsBackgroundRefresh = true;
                        View rootView = findViewById(R.id.root);
                        rootView.getClass();
                        SwitchableHandler.animateViewValueDefaults(rootView, animationHolder, true, 600, null, 20);
                        long startTimeMs = System.currentTimeMillis();
                        // The callback receives the screen both weakly and strongly, the device
                        // twice, the caller's two flags and the time the dialog opened.
                        WeakReference activityRef = new WeakReference<>(this);
                        AssociateDialogCallback viewHolder = new AssociateDialogCallback();
                        viewHolder.activityRef = activityRef;
                        viewHolder.device = device;
                        viewHolder.activity = this;
                        viewHolder.manual = manual;
                        viewHolder.startTimeMs = startTimeMs;
                        viewHolder.startedFromNotification = startedFromNotification;
                        viewHolder.targetDevice = device;
                        VarHandle.storeStoreFence();
                        associationDialog.show(device, viewHolder);
                        return;
                    }
                    if (!manual) {
                        startAssociationFlow();
                        return;
                    }
                } else if (!manual) {
                    startAssociationFlow();
                    return;
                }
            } else {
                startAssociationFlow();
            }
        }
    }

    /**
     * Does nothing unless shouldShowOnboardingEducation agrees. It then launches
     * MultiCaseSuspendLambda on the activity's lifecycle scope for the device connected at that
     * moment.
     */
    public final void startAssociationFlow() {
        if (!shouldShowOnboardingEducation()) return;
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (device != null) {
            CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null,
                    new MultiCaseSuspendLambda(this, device, null, 0), 3);
        }
    }

    /**
     * Returns false while a firmware transfer is in progress or when no device is connected. A
     * SingleDevice always qualifies. An active-source device qualifies until
     * key_onboarding_education_cards_<productId> is stored as true, and any other device is
     * refused.
     */
    public final boolean shouldShowOnboardingEducation() {
        FirmwareUpdateManager f = FirmwareUpdateManager.getInstance(this);
        if (!f.transferInProgress) {
            BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
            if (device == null) return false;
            if (device instanceof SingleDevice) return true;
            if (device.isActiveSource()) {
                AppContainer appContainer = AppContainer.getInstance(this);
                int productId = device.getProductId();
                boolean skipFlag = appContainer.preferences.getBoolean("key_onboarding_education_cards_" + productId, false);
                if (skipFlag) return false;
                else return true;
            }
        }
        return false;
    }

    /**
     * resetWideLayout runs first, so the card container gets back its earlier size before the card
     * fragment replaces whatever the container held.
     */
    public final void showBeatsFragment() {
        resetWideLayout();
        Lazy lazyBeatsState = this.lazyBeatsState;
        BeatsDeviceCardPresenter viewModel = (BeatsDeviceCardPresenter) lazyBeatsState.getValue();
        // Both fields point back at this screen. Because the lazy presenter is reused, they are
        // simply written again on each call.
        viewModel.settingsScreen = this;
        viewModel.host = this;

        BeatsCardFragment beatsFragment = new BeatsCardFragment();
        beatsFragment.presenter = (BeatsDeviceCardPresenter) lazyBeatsState.getValue();

        replaceFragment(R.id.beatsFragmentContainer, beatsFragment);

    }

    /**
     * Builds a fresh ProductSettingsPresenter for the connected device, which may be null. It
     * wires the presenter's listener, DJ controller and view-action dispatcher back to it, may
     * start a suggested-names request, and then shows a new SettingsFragment on that presenter.
     */
    public final void showSettingsFragment() {

        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();

        ResourceHelper resourceHelper = ResourceHelper.getInstance(this);
        FirmwareUpdateManager firmwareUpdateManager = FirmwareUpdateManager.getInstance(this);
        BroadcastHelper broadcastHelper = new BroadcastHelper(this, 12);
        AppContainer appContainer = AppContainer.getInstance(this);

        ProductSettingsPresenter productSettingsPresenter = new ProductSettingsPresenter();

        ProductSettingsListener productSettingsListener = new ProductSettingsListener();
        productSettingsListener.presenter = productSettingsPresenter;
        VarHandle.storeStoreFence();

        productSettingsPresenter.productSettingsListener = productSettingsListener;

        DjModeController hdjProdPresenter = new DjModeController();
        hdjProdPresenter.owner = productSettingsPresenter;
        VarHandle.storeStoreFence();

        productSettingsPresenter.djModeController = hdjProdPresenter;

        ViewActionDispatcher hCatalogUpdateListener = new ViewActionDispatcher(15);
        hCatalogUpdateListener.target = productSettingsPresenter;
        VarHandle.storeStoreFence();

        productSettingsPresenter.viewActionDispatcher = hCatalogUpdateListener;

        productSettingsPresenter.device = device;
        productSettingsPresenter.firmwareUpdateManager = firmwareUpdateManager;
        productSettingsPresenter.broadcastHelper = broadcastHelper;
        productSettingsPresenter.devicePreferences = appContainer;
        productSettingsPresenter.items = new ArrayList<>();

        resourceHelper.getClass();
        // The request is sent when the stored value is 0, or when (now minus the value) divided by
        // 60000 and truncated reaches 2880, that is 48 hours of milliseconds. Example: 47 hours
        // gives 2820 and skips the request; 49 hours gives 2940 and sends it. The division is done
        // in float before the cast to long.
        long lastFetchTime = SuggestedNamesFetch.j;
        if (lastFetchTime == 0L ||
                (long) ((System.currentTimeMillis() - lastFetchTime) / 60000.0f) >= 2880L) {
            // The request carries the default locale's language code, and its reply is handed to a
            // callback built around resourceHelper.store.
            String language = Locale.getDefault().getLanguage();
            ContextualDelegate delegate = ContextualDelegate.getOrCreateInstance();
            EducationCardProvider2 cardProvider = resourceHelper.store;
            ((ViennaApi) delegate.target).getSuggestedProductNames(language)
                    .enqueue(ContextualDelegate.createWithCallback(cardProvider));
        }

        VarHandle.storeStoreFence();
        // Stored before the presenter's activity link is set and before the fragment reads it
        // back; onDestroy clears both links through this field.
        this.fragmentPresenter = productSettingsPresenter;
        productSettingsPresenter.settingsActivity = this;

        SettingsFragment fragment = new SettingsFragment();
        ProductSettingsPresenter p = this.fragmentPresenter;
        if (p == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentPresenter");
            throw null;
        }
        fragment.presenter = p;
        replaceFragment(R.id.settingsFragmentContainer, fragment);
    }

    /**
     * Recreates the screen when the catalog now has a colour style for the connected device but
     * onCreate recorded none. After recreation, onCreate sets hasProductThemeColor, so the next
     * resume does not recreate again as long as the lookup still succeeds.
     */
    public final void recreateIfColorChanged() {
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (device == null) return;
        DeviceCatalog catalog = DeviceCatalog.create(this);
        int productId = device.getProductId();
        int deviceColorId = device.getDeviceColor();
        Color color = catalog.cache.findColor(productId, deviceColorId);
        Integer colorTheme = color != null ? Integer.valueOf(color.getColorStyleMobile()) : null;
        if (colorTheme != null && !hasProductThemeColor) {
            recreate();
        }
    }

    /**
     * Shows or hides the limited-functionality card from the app's download state. It does nothing
     * without a connected device, hides the card for wireless-only products, and otherwise shows
     * the card and picks the button's visibility, label and enabled state.
     */
    public final void updateLimitedFunctionalityCard() {

        DownloadState downloadState = AppContainer.getInstance(this).getDownloadState();

        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (device == null) return;

        ProductCardBuilder presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        boolean isWirelessOnlyDevice = false;
        BeatsDeviceApi deviceModel = presenter.device;
        if (deviceModel != null) {
            ProductSupport productSupportManager = new ProductSupport();
            if (productSupportManager.isWirelessOnly(deviceModel.getProductId())) {
                isWirelessOnlyDevice = true;
            }
        }

        if (downloadState != null) {
            downloadState.name();
        }

        if (isWirelessOnlyDevice) {
            ConstraintLayout layout = limitedFunctionalityCardLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityCardLayout");
                throw null;
            }
            layout.setVisibility(View.GONE);
            return;
        }

        ConstraintLayout layout = limitedFunctionalityCardLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityCardLayout");
            throw null;
        }
        layout.setVisibility(View.VISIBLE);

        // A null state and NONE both hide the button.
        if (downloadState == null || downloadState == DownloadState.NONE) {
            RelativeLayout buttonLayout = limitedFunctionalityButton;
            if (buttonLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityButton");
                throw null;
            }
            buttonLayout.setVisibility(View.GONE);
        } else {
            RelativeLayout buttonLayout = limitedFunctionalityButton;
            if (buttonLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityButton");
                throw null;
            }
            buttonLayout.setVisibility(View.VISIBLE);

            // DOWNLOADED_SKIPPED_BY_USER gets the after-download label; every other state uses the
            // default button text.
            if (downloadState == DownloadState.DOWNLOADED_SKIPPED_BY_USER) {
                TextView textView = limitedFunctionalityButtonLabel;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityButtonLabel");
                    throw null;
                }
                textView.setText(R.string.app_update_settings_button_after_app_downloaded);
            } else {
                TextView textView = limitedFunctionalityButtonLabel;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityButtonLabel");
                    throw null;
                }
                textView.setText(R.string.product_settings_limited_functionality_button);
            }

            // While the state is DOWNLOADING or DOWNLOADED, the button stays visible but is
            // unclickable and half transparent. Example: DOWNLOADED shows the default label
            // dimmed, while DOWNLOADED_SKIPPED_BY_USER shows its own label and can be clicked.
            if (downloadState == DownloadState.DOWNLOADING ||
                    downloadState == DownloadState.DOWNLOADED) {
                RelativeLayout buttonLayout2 = limitedFunctionalityButton;
                if (buttonLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityButton");
                    throw null;
                }
                buttonLayout2.setClickable(false);
                buttonLayout2.setAlpha(0.5f);
            } else {
                RelativeLayout buttonLayout2 = limitedFunctionalityButton;
                if (buttonLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("limitedFunctionalityButton");
                    throw null;
                }
                buttonLayout2.setClickable(true);
                buttonLayout2.setAlpha(1.0f);
                // A new SettingsButtonListener(0) is attached each time the button is enabled.
                SettingsButtonListener clickListener = new SettingsButtonListener(0);
                clickListener.settingsActivity = this;
                VarHandle.storeStoreFence();
                buttonLayout2.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public final String getScreenName() {
        return pageName;
    }

    @Override
    public final void onDeviceUpdateCheck() {
        RefreshDeviceCoroutine coroutine = new RefreshDeviceCoroutine(this, null);
        CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, coroutine, 3);
    }

    /**
     * Works in two visits. The first launches LimitedFunctionalityActivity and stores
     * key_limited_functionality_config_<address>=true. The next visit finds that flag, sends an
     * ACTION/ACCESSORY analytics event with ASSOCIATION_NOT_ALLOWED, calls
     * resetLimitedFunctionalityConfig and starts the association flow. Nothing happens while that
     * activity is already the top activity.
     */
    public final void handleLimitedFunctionality(BeatsDeviceApi device) {
        device.getClass();
        boolean running = false;
        // topActivityName is read under SyncLocks.LOCK and compared with the class name that
        // ClassNames.nameOf produces.
        synchronized (SyncLocks.LOCK) {
            String ka = ClassNames.nameOf(Reflection.getOrCreateKotlinClass(LimitedFunctionalityActivity.class));
            DebugFlags debugFlags = DebugFlags.INSTANCE;
            running = ka.equals(AppForegroundState.topActivityName);
        }
        if (running) return;
        AppContainer appContainer = AppContainer.getInstance(this);
        String bluetoothAddress = device.getBluetoothAddress();
        boolean associationAllowed = appContainer.preferences.getBoolean("key_limited_functionality_config_" + bluetoothAddress, false);
        if (associationAllowed) {
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            ViennaAnalytics.Category eventCategory = ViennaAnalytics.Category.ACTION;
            eventCategory.getClass();
            builder.category = eventCategory;
            ViennaAnalytics.Feature eventName = ViennaAnalytics.Feature.ACCESSORY;
            eventName.getClass();
            builder.eventName = eventName;
            builder.setValue(ViennaAnalytics.State.ASSOCIATION_NOT_ALLOWED);
            builder.withDevice(device).send();

            AppContainer.getInstance(this).resetLimitedFunctionalityConfig(device.getBluetoothAddress());

            startAssociationFlow();
        } else {
            Intent startIntent = new Intent(this, LimitedFunctionalityActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startIntent.putExtra("EXTRA_PRODUCT_NAME", device.getProductName());
            startIntent.putExtra("EXTRA_BT_ADDRESS", device.getBluetoothAddress());
            startIntent.putExtra("EXTRA_PRODUCT_ID", device.getProductId());
            try {
                // Launched through the static launcher, which onResume points at the resumed
                // screen's own launcher. When the static is null, nothing is launched but the flag
                // is still written.
                ActivityResultLauncher launcher = LimitedFunctionalityActivity.sAssociationHelper;
                if (launcher != null) {
                    launcher.launch(startIntent, null);
                }

                AppContainer appContainer2 = AppContainer.getInstance(this);
                String bluetoothAddress2 = device.getBluetoothAddress();
                appContainer2.preferences.edit().putBoolean("key_limited_functionality_config_" + bluetoothAddress2, true).apply();
            } catch (IllegalStateException xcx) {
                xcx.getMessage();
            }
        }
    }

    /**
     * Shows the separator only for AMPLIFY or STEREO on a wide layout. Example: 900 by 1000 dp in
     * portrait gives a ratio of 0.9, so the layout is wide; 800 by 1280 dp in portrait gives 0.625
     * and is not. A null mode always hides the separator.
     */
    public final void updateSharingSeparator(BeatsDevice.SharingMode groupMode) {
        Configuration configuration = getResources().getConfiguration();
        int widthDp = configuration.screenWidthDp;
        // Wide layout: at least 600dp wide and either landscape or a width/height ratio above 0.7
        boolean isWide = widthDp >= 600
                && (configuration.orientation == 2 || (float) widthDp / configuration.screenHeightDp > 0.7f);
        boolean isSplitMode = groupMode == BeatsDevice.SharingMode.AMPLIFY || groupMode == BeatsDevice.SharingMode.STEREO;

        View separator = sharingSplitSeparatorOverlay;
        if (separator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharingSplitSeparatorOverlay");
            throw null;
        }
        separator.setVisibility(isWide && isSplitMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Styles and places the ungroup button and its label for the connected device. It sets the
     * text colour by colour style, paints the bottom gradient in the device colour, positions both
     * views by layout width, and sets the button background by theme along with a click listener.
     * It does nothing without a connected device.
     */
    public final void layoutUngroupButton() {
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (device == null) return;
        boolean isDarkTheme = false;
        DeviceCatalog deviceCatalog = DeviceCatalog.create(this);
        int productId = device.getProductId();
        int deviceColor = device.getDeviceColor();
        Color color = deviceCatalog.cache.findColor(productId, deviceColor);
        if (color != null && color.getColorStyleMobile() == 1) {
            isDarkTheme = true;
        }

        Button ungroupBtn = (Button) findViewById(R.id.btnUngroup);
        TextView ungroupTxt = (TextView) findViewById(R.id.txtUngroup);
        ConstraintLayout gradientLayout = (ConstraintLayout) findViewById(R.id.bottomGradientLayout);
        // The colour is looked up a second time here, for the gradient.
        DeviceCatalog catalog2 = DeviceCatalog.create(this);
        int productId2 = device.getProductId();
        int deviceColor2 = device.getDeviceColor();
        Color deviceColor2_2 = catalog2.cache.findColor(productId2, deviceColor2);

        if (isDarkTheme) {
            ungroupTxt.setTextColor(getColor(R.color.light_primary_color));
        } else {
            ungroupTxt.setTextColor(getColor(R.color.colorPrimary));
        }

        if (deviceColor2_2 != null) {
            // getColorHex is prefixed with '#' here, so it must return bare hex digits for
            // parseColor to accept the string.
            String colorString = "#" + deviceColor2_2.getColorHex();
            applyBottomGradient(colorString);
        } else {
            Context context2 = getApplicationContext();
            // The mask drops the alpha byte and %06X pads to six digits. Example: 0xFF1A2B3C
            // becomes #1A2B3C.
            int fallbackColor = context2.getColor(R.color.light_primary_color) & 0x00FFFFFF;
            String colorString = String.format("#%06X", fallbackColor);
            applyBottomGradient(colorString);
        }

        ungroupBtn.setVisibility(View.VISIBLE);
        ungroupTxt.setVisibility(View.VISIBLE);

        Configuration configuration = getResources().getConfiguration();
        int width = configuration.screenWidthDp;
        boolean isWideLayout = width >= 600
                && (configuration.orientation == 2 || (float) width / configuration.screenHeightDp > 0.7f);
        // On a wide layout the bottom gradient is hidden, and the controls move to the right half
        // instead.
        int gradientVisibility = View.VISIBLE;
        if (isWideLayout) {
            gradientVisibility = View.GONE;
        }
        gradientLayout.setVisibility(gradientVisibility);

        configuration = getResources().getConfiguration();
        width = configuration.screenWidthDp;
        boolean isWide = width >= 600
                && (configuration.orientation == 2 || (float) width / configuration.screenHeightDp > 0.7f);

        WeakHashMap viewStateMap = ViewCompatViewMap.a;
        // Bottom inset of the navigation bars (inset type 2) taken from the label's root insets.
        // It stays 0 when no insets are available, and is used as the label's bottom margin.
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(ungroupTxt);
        int navBarHeight = 0;
        if (windowInsets != null) {
            Insets insetsCompat = windowInsets.getInsets(2);
            if (insetsCompat != null) {
                navBarHeight = insetsCompat.bottom;
            }
        }

        // On a wide layout, both views span the parent and are pushed right by half the content's
        // inner width. Example: a width of 1200 with 24 px padding on each side gives (1200-48)/2
        // = 576 px.
        if (isWide) {
            View contentView = findViewById(R.id.contentContainer);
            contentView.getClass();
            // Widths are only reliable after a completed layout. Otherwise an
            // UngroupButtonLayoutListener is added to apply them when the content next lays out.
            if (contentView.isLaidOut() && !contentView.isLayoutRequested()) {
                int halfWidth = (contentView.getWidth() - contentView.getPaddingLeft() - contentView.getPaddingRight()) / 2;

                ViewGroup.LayoutParams ungroupBtnLayoutParams = ungroupBtn.getLayoutParams();
                ungroupBtnLayoutParams.getClass();
                ConstraintLayout.LayoutParams ungroupBtnLayParams = (ConstraintLayout.LayoutParams) ungroupBtnLayoutParams;
                // 0 is ConstraintLayout's PARENT_ID, so start and end attach to the parent.
                ungroupBtnLayParams.startToStart = 0;
                ungroupBtnLayParams.endToEnd = 0;
                ungroupBtnLayParams.setMarginStart(halfWidth);
                ungroupBtnLayParams.setMarginEnd(0);

                ungroupBtn.setLayoutParams(ungroupBtnLayParams);

                ViewGroup.LayoutParams ungroupTxtLayoutParams = ungroupTxt.getLayoutParams();
                ungroupTxtLayoutParams.getClass();
                ConstraintLayout.LayoutParams ungroupTxtLayParams = (ConstraintLayout.LayoutParams) ungroupTxtLayoutParams;
                ungroupTxtLayParams.startToStart = 0;
                ungroupTxtLayParams.endToEnd = 0;
                ungroupTxtLayParams.setMarginStart(halfWidth);
                ungroupTxtLayParams.setMarginEnd(0);
                ungroupTxtLayParams.bottomMargin = navBarHeight;
                // -2 is WRAP_CONTENT, so on a wide layout the label is only as wide as its text;
                // the narrow branch uses -1, MATCH_PARENT.
                ungroupTxtLayParams.width = -2;

                ungroupTxt.setLayoutParams(ungroupTxtLayParams);
            } else {
                UngroupButtonLayoutListener layoutChange = new UngroupButtonLayoutListener();
                layoutChange.button = ungroupBtn;
                layoutChange.label = ungroupTxt;
                layoutChange.bottomInset = navBarHeight;
                VarHandle.storeStoreFence();
                contentView.addOnLayoutChangeListener(layoutChange);
            }
        } else {
            // On a narrow layout, both views span the parent with no side margins.
            ViewGroup.LayoutParams ungroupBtnLayoutParams = ungroupBtn.getLayoutParams();
            ungroupBtnLayoutParams.getClass();
            ConstraintLayout.LayoutParams ungroupBtnLayParams = (ConstraintLayout.LayoutParams) ungroupBtnLayoutParams;

            ungroupBtnLayParams.startToStart = 0;
            ungroupBtnLayParams.endToEnd = 0;
            ungroupBtnLayParams.setMarginStart(0);
            ungroupBtnLayParams.setMarginEnd(0);

            ungroupBtn.setLayoutParams(ungroupBtnLayParams);

            ViewGroup.LayoutParams ungroupTxtLayoutParams = ungroupTxt.getLayoutParams();
            ungroupTxtLayoutParams.getClass();
            ConstraintLayout.LayoutParams ungroupTxtLayParams = (ConstraintLayout.LayoutParams) ungroupTxtLayoutParams;
            ungroupTxtLayParams.startToStart = 0;
            ungroupTxtLayParams.endToEnd = 0;
            ungroupTxtLayParams.setMarginStart(0);
            ungroupTxtLayParams.setMarginEnd(0);
            ungroupTxtLayParams.bottomMargin = navBarHeight;
            ungroupTxtLayParams.width = -1;
            ungroupTxt.setLayoutParams(ungroupTxtLayParams);
        }

        BroadcastHelper iconResolver = new BroadcastHelper(this, 12);
        DrawableProvider drawableProvider = (DrawableProvider) iconResolver.drawableProvider;
        drawableProvider.getClass();
        // A dark colour style takes the light icon and a light style takes the dark icon.
        Drawable bg = getDrawable(isDarkTheme
                ? R.drawable.ic_brake_group_light_off
                : R.drawable.ic_brake_group_dark_off);

        ungroupBtn.setBackground(bg);
        // Clicks go to SettingsButtonListener(1), which holds this screen.
        SettingsButtonListener onClickListener = new SettingsButtonListener(1);
        onClickListener.settingsActivity = this;
        VarHandle.storeStoreFence();
        ungroupBtn.setOnClickListener(onClickListener);
    }

    /**
     * Hides the ungroup button, its label and the bottom gradient; onCreate calls this before any
     * fragment is shown.
     */
    public final void hideUngroupViews() {
        View ungroupButton = (Button) findViewById(R.id.btnUngroup);
        View ungroupText = (TextView) findViewById(R.id.txtUngroup);
        View gradientLayout = (ConstraintLayout) findViewById(R.id.bottomGradientLayout);
        ungroupButton.setVisibility(View.GONE);
        ungroupText.setVisibility(View.GONE);
        gradientLayout.setVisibility(View.GONE);
    }

    /**
     * Undoes a recorded wide layout. It returns early if any of the three views is absent. With no
     * stored WideLayoutState it only hides the separator, so it can be called repeatedly.
     */
    public final void resetWideLayout() {
        View root = findViewById(R.id.scrollableContainer);
        boolean success = root != null ? true : false;
        if (!success) return;

        ScrollView scrollView = (ScrollView) findViewById(R.id.settingsScrollView);
        success = scrollView != null ? true : false;
        if (!success) return;

        View fragmentContainer_9 = findViewById(R.id.beatsFragmentContainer);
        success = fragmentContainer_9 != null ? true : false;
        if (!success) return;

        DelegatingConsumer layoutAdjuster = this.layoutAdjuster;
        WideLayoutState stored = (WideLayoutState) layoutAdjuster.delegate;
        if (stored != null) {
            root.setPadding(root.getPaddingLeft(), stored.paddingTop, root.getPaddingRight(), root.getPaddingBottom());

            scrollView.setFillViewport(stored.fillViewport);

            ViewGroup.LayoutParams c = fragmentContainer_9.getLayoutParams();
            // The stored height and weight only fit LinearLayout params. Any other params type
            // fails through Intrinsics.throwIllegalState, with the message naming the class found.
            LinearLayout.LayoutParams linearLp = c instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) c : null;
            if (linearLp == null) {
                ViewGroup.LayoutParams layoutParams3 = fragmentContainer_9.getLayoutParams();
                String simpleName = layoutParams3 != null ? layoutParams3.getClass().getSimpleName() : null;
                Intrinsics.throwIllegalState(StringUtils.concat(
                        "WideLayoutAdjuster.reset: fragmentContainer parent changed type since apply (now ",
                        simpleName, ")"));
                return;
            }
            linearLp.height = stored.height;
            linearLp.weight = stored.weight;
            fragmentContainer_9.setLayoutParams(linearLp);
            // Clearing the state makes a second reset skip the restore.
            layoutAdjuster.delegate = null;
        }
        // Passing null as the sharing mode always hides the split separator.
        updateSharingSeparator(null);
    }

    /**
     * Fills the card container with a new SharingModeFragment at full width and makes the
     * container visible again, since onConfigurationChanged may have hidden it. It then lays out
     * the ungroup controls.
     */
    public final void showBeatsFragmentFullWidth() {

        SharingModeFragment fragment = new SharingModeFragment();

        View fragmentContainer_6 = findViewById(R.id.beatsFragmentContainer);
        boolean success = fragmentContainer_6 != null;
        if (success) {
            ViewGroup.LayoutParams params = fragmentContainer_6.getLayoutParams();
            if (params != null) {
                // -1 is MATCH_PARENT.
                params.width = -1;
            }
        }
        if (fragmentContainer_6 != null) {
            fragmentContainer_6.setVisibility(View.VISIBLE);
        }

        replaceFragment(R.id.beatsFragmentContainer, fragment);
        layoutUngroupButton();
    }

    /**
     * Switches to the sharing layout and rebuilds the settings list only when the device has the
     * SHARING feature and its mode is neither NONE nor SINGLE.
     */
    public final void showSharingLayoutIfNeeded() {
        BeatsDeviceApi ConnectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (ConnectedDevice == null) return;

        boolean condition = ConnectedDevice.containsFeature(BeatsDevice.Feature.SHARING)
                && ConnectedDevice.getSharingMode() != BeatsDevice.SharingMode.NONE
                && ConnectedDevice.getSharingMode() != BeatsDevice.SharingMode.SINGLE;

        if (condition) {
            showBeatsFragmentFullWidth();
            showSettingsFragment();
        }
    }

    @Override
    public final void onActiveSourceChanged(boolean hasConnectedDevice) {
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (device != null && device.isActiveSource() && !hasConnectedDevice) {
            return;
        }
        onActiveSourceLost();
    }

    @Override
    public final void onSharingReady() {
        // SettingsSetupCoroutine is launched with selector 0 here, while onSharingChanged and
        // refreshContent pass 1 and 2.
        CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new SettingsSetupCoroutine(this, null, 0), 3);
    }

    @Override
    public final void onSharingChanged() {
        CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new SettingsSetupCoroutine(this, null, 1), 3);
    }

    /**
     * The active sharing source changed: the card and the settings list are built again for the
     * device now active, from the top. Launched on the screen's scope, so a device thread may call
     * it.
     */
    public final void refreshContent() {
        CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new SettingsSetupCoroutine(this, null, 2), 3);
    }

    /** A configuration screen answered RESULT_OK: the card and the settings list are built again. */
    public final void applyResult() {
        refreshContent();
    }

    /**
     * The limited-functionality card's button: an app update downloaded and put off is installed
     * now; otherwise the app's store page opens, where the update is.
     */
    public final void onPrimaryButtonClick() {
        // The state is read again at click time, not taken from when the card was drawn.
        if (AppContainer.getInstance(this).getDownloadState() == DownloadState.DOWNLOADED_SKIPPED_BY_USER) {
            AppUpdateManager pendingUpdate = ((ViennaApp) getApplication()).pendingUpdate;
            if (pendingUpdate != null) {
                // completeUpdate asks the app update library to install the update already
                // downloaded; with no pending update object nothing happens.
                pendingUpdate.completeUpdate();
            }
            return;
        }
        // The market: URI opens the store listing for this package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    /** Builds the whole screen again, for a renamed or forgotten device. */
    public final void reload() {
        recreate();
    }

    @Override
    public final void onSharingCleared() {
        // Clearing sharing opens partner mode with GroupMode.NONE.
        openPartnerMode(BeatsDevice.GroupMode.NONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();

        Color color = null;
        if (device != null) {
            DeviceCatalog deviceCatalog = DeviceCatalog.create(this);
            int productId = device.getProductId();
            int deviceColor = device.getDeviceColor();
            color = deviceCatalog.cache.findColor(productId, deviceColor);
        }

        boolean isDarkTheme = false;
        if (color != null) {
            boolean validColor = true;
            try {
                // A colour that fails validateColor is treated as not dark, instead of failing the
                // screen.
                ContextDrawables.validateColor(color);
            } catch (IllegalArgumentException ignored) {
                validColor = false;
            }

            if (validColor && color.getColorStyleMobile() == 1) {
                isDarkTheme = true;
            }
        }

        BeatsDevice.GroupMode groupMode = null;
        if (device != null) {
            groupMode = device.getCurrentGroupMode();
        }

        // Only the NONE and DJ group modes may use the dark theme. Example: a dark-style device in
        // any other group mode, or with a null mode, gets the light theme.
        boolean isGroupModeCompatible = groupMode == BeatsDevice.GroupMode.NONE || groupMode == BeatsDevice.GroupMode.DJ;

        if (isDarkTheme && isGroupModeCompatible) {
            setTheme(R.style.AppTheme_Dark_ProductSettings);
        } else {
            setTheme(R.style.AppTheme_Light_ProductSettings);
        }

        // The layout is inflated through a LayoutBinder kept in binder, whose icon controller
        // later receives the navigation icon.
        setContentView((binder = new LayoutBinder(this)).inflate(R.layout.activity_settings));

        // When the screen is opened from a notification tap, the notification's dismiss timer is
        // cancelled.
        if (getIntent() != null && Intrinsics.areEqual(getIntent().getAction(), "notification_clicked")) {
            CountDownTimer timer = BeatsNotificationManager.dismissTimer;
            if (timer != null) {
                timer.cancel();
            }
        }

        View appBar = (AppBarLayout) findViewById(R.id.app_bar_layout);
        // Draws the app bar above the content views that share its parent.
        appBar.bringToFront();

        int sdkInt = Build.VERSION.SDK_INT;
        // On API 35 (VANILLA_ICE_CREAM) and later, inset listeners go on both the app bar and
        // contentContainer; earlier versions set only a platform listener on the app bar.
        if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            SettingsActivityHandler listener = new SettingsActivityHandler(0);
            listener.activity = this;
            VarHandle.storeStoreFence();
            WeakHashMap viewStateMap = ViewCompatViewMap.a;
            ViewCompat.setOnApplyWindowInsetsListener(appBar, listener);

            View contentView = findViewById(R.id.contentContainer);
            SettingsActivityHandler listener2 = new SettingsActivityHandler(2);
            listener2.activity = this;
            VarHandle.storeStoreFence();
            ViewCompat.setOnApplyWindowInsetsListener(contentView, listener2);
        } else {
            WindowInsetsListener windowInsetsListener = new WindowInsetsListener(2);
            windowInsetsListener.owner = this;
            VarHandle.storeStoreFence();
            appBar.setOnApplyWindowInsetsListener(windowInsetsListener);
        }

        View root = findViewById(R.id.limitedFunctionalitySettingsLayout);
        // getClass throws NullPointerException at once if the layout lacks this view, instead of
        // failing later when the card is coloured or updated.
        root.getClass();
        limitedFunctionalityCardLayout = (ConstraintLayout) root;

        View title = findViewById(R.id.limitedFunctionalityTitle);
        title.getClass();
        limitedFunctionalityTitle = (TextView) title;

        View titleIcon_ = findViewById(R.id.limitedFunctionalityTitleIcon);
        titleIcon_.getClass();
        limitedFunctionalityTitleIcon = (ImageView) titleIcon_;

        View button = findViewById(R.id.limitedFunctionalityButtonLayout);
        button.getClass();
        limitedFunctionalityButton = (RelativeLayout) button;

        View buttonLabel = findViewById(R.id.limitedFunctionalityButtonLabel);
        buttonLabel.getClass();
        limitedFunctionalityButtonLabel = (TextView) buttonLabel;

        View sharingSparatorView = findViewById(R.id.sharingSplitSeparatorOverlay);
        sharingSparatorView.getClass();
        sharingSplitSeparatorOverlay = sharingSparatorView;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle("");

        BeatsDeviceApi connectedDevice_10 = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        // Only devices with the SHARING feature get the listener; onResume repeats the same check.
        if (connectedDevice_10 != null && connectedDevice_10.containsFeature(BeatsDevice.Feature.SHARING)) {
            BeatsDeviceApi connectedDevice_11 = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
            if (connectedDevice_11 != null) {
                connectedDevice_11.setActiveSharingSourceChangedListener(sharingSourceListener);
            }
        }
        BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        CardSettings defaultSettings = CardSettings.settings;
        CardSettings cardSettings = ColorFilter3.getInstance(this);
        FirmwareUpdateManager f = FirmwareUpdateManager.getInstance(this);
        f.getClass();
        AppContainer ticketManager = AppContainer.getInstance(this);
        ticketManager.getClass();
        // The presenter gets the firmware manager, device, card settings and preferences before
        // the screen links itself in.
        ProductCardBuilder settingsPresenter = new ProductCardBuilder();
        settingsPresenter.deviceInfo = f;
        settingsPresenter.device = connectedDevice;
        settingsPresenter.cardSettings = cardSettings;
        settingsPresenter.preferences = ticketManager;
        VarHandle.storeStoreFence();
        this.presenter = settingsPresenter;
        settingsPresenter.activity = this;

        // Extras are read now and applied after the firmware-update handling below.
        BaseBundle extras = getIntent().getExtras();
        FirmwareUpdateType updateType = null;
        if (connectedDevice != null) {
            updateType = connectedDevice.getFirmwareUpdateType();
        }
        if (updateType == null) {
            updateType = FirmwareUpdateType.NONE;
        }

        // After a firmware update, the just-updated flag and this address's target firmware entry
        // are cleared, and the remaining map is saved again as JSON under
        // key_target_firmware_version.
        boolean justUpdated = connectedDevice != null ? connectedDevice.isJustUpdated() : false;
        if (justUpdated) {
            AppContainer.getInstance(this).clearJustUpdated(connectedDevice.getBluetoothAddress());

            AppContainer appContainer = AppContainer.getInstance(this);
            String connectedDevice222 = connectedDevice.getBluetoothAddress();
            Map map = appContainer.targetFirmwareVersions;
            if (map != null && map.containsKey(connectedDevice222)) {
                appContainer.targetFirmwareVersions.remove(connectedDevice222);
                String versionsString = new Gson().toJson(appContainer.targetFirmwareVersions);
                appContainer.preferences.edit().putString("key_target_firmware_version", versionsString).apply();
            }

            // ATTENDED and NONE set pendingUpdateResult, which onResume turns into a delayed
            // ProductPageRunnable(1). UNATTENDED does nothing more. Any other value ends onCreate
            // after Logger3.noWhenBranchMatched, skipping the fragment setup below.
            switch (updateType) {
                case ATTENDED:
                case NONE: {
                    ProductCardBuilder presenter = this.presenter;
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    presenter.pendingUpdateResult = true;
                    break;
                }
                case UNATTENDED:
                    break;
                default:
                    Logger3.noWhenBranchMatched();
                    return;
            }
        } else {
            // Mask 6 sets bit 2, so this ends in showAssociateDialog(connectedDevice, false,
            // false), which does nothing for a null device.
            showAssociateDialogWithDefaults(this, connectedDevice, false, 6);
        }

        if (extras != null) {
            ProductCardBuilder presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            // A missing extra counts as false.
            presenter.launchReleaseNotes = extras.getBoolean("automatically_launch_release_notes", false);
        }

        ProductCardBuilder settingsPresenter4 = this.presenter;
        if (settingsPresenter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        // The update check runs only when the network is available; its answer goes to
        // ScreenHolder(24), which is bound to this presenter.
        if (settingsPresenter4.cardSettings.isNetworkAvailable()) {
            FirmwareUpdateManager f2 = settingsPresenter4.deviceInfo;
            BeatsDeviceApi connectedDevice3 = settingsPresenter4.device;
            ScreenHolder innerAdapter = new ScreenHolder(24);
            innerAdapter.target = settingsPresenter4;
            VarHandle.storeStoreFence();

            f2.checkForUpdate(connectedDevice3, innerAdapter);
        }

        // The ungroup controls start hidden, then the card and settings fragments are built for
        // the current device.
        hideUngroupViews();
        showBeatsFragment();
        showSettingsFragment();

        BeatsDeviceApi connectedDevice2 = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (connectedDevice2 != null) {
            DeviceCatalog deviceCatalog = DeviceCatalog.create(this);
            int productId = connectedDevice2.getProductId();
            int deviceColor = connectedDevice2.getDeviceColor();
            Color color2 = deviceCatalog.cache.findColor(productId, deviceColor);
            LayerDrawable layerDrawable = ContextDrawables.createBackground(this, color2);
            BeatsDevice.GroupMode groupMode2 = connectedDevice2.getCurrentGroupMode();
            boolean groupModeEnabled = groupMode2 == BeatsDevice.GroupMode.NONE || groupMode2 == BeatsDevice.GroupMode.DJ;
            // The dark branch needs a background drawable, a colour of style 1 and group mode NONE
            // or DJ; otherwise the light card colours apply.
            if (layerDrawable != null && color2 != null && color2.getColorStyleMobile() == 1 && groupModeEnabled) {
                setTheme(R.style.AppTheme_Dark_ProductSettings);
                applyThemeColors(true);

                Window bottomSheetWindow = getWindow();
                bottomSheetWindow.getClass();
                // On API 35 and later, the status bar icons are made light over dark backgrounds
                // (false) and dark over light ones (true).
                if (sdkInt >= 35) {
                    WindowCompat.getInsetsController(bottomSheetWindow, bottomSheetWindow.getDecorView()).setAppearanceLightStatusBars(false);
                }
            } else {
                setTheme(R.style.AppTheme_Light_ProductSettings);
                applyThemeColors(false);

                Window bottomSheetWindow = getWindow();
                bottomSheetWindow.getClass();
                if (sdkInt >= 35) {
                    WindowCompat.getInsetsController(bottomSheetWindow, bottomSheetWindow.getDecorView()).setAppearanceLightStatusBars(true);
                }
            }

            // The product background replaces contentContainer's background only in NONE or DJ
            // group mode.
            if (layerDrawable != null && groupModeEnabled) {
                ConstraintLayout contentContainer = (ConstraintLayout) findViewById(R.id.contentContainer);
                contentContainer.setBackground(layerDrawable);
                backgroundApplied = true;
            }

            // The navigation icon is tinted for the theme and passed to the binder's toolbar icon
            // controller when both exist.
            Drawable navigationIcon_ = getDrawable(R.drawable.ic_navigation_drawer);
            ContextDrawables.tintForTheme(this, navigationIcon_);
            LayoutBinder rootBinder = this.binder;
            if (rootBinder != null) {
                navigationIcon_.getClass();
                ToolbarIconController toolbarController = rootBinder.iconController;
                if (toolbarController != null) {
                    toolbarController.setIcon(navigationIcon_);
                    toolbarController.update();
                }
            }
            Integer color2_ = null;
            if (color2 != null) {
                color2_ = color2.getColorStyleMobile();
            }
            if (color2_ != null) {
                hasProductThemeColor = true;
            }
        }
        FirmwareUpdateManager firmwareUpdateInfo = FirmwareUpdateManager.getInstance(this);
        boolean transferInProgress = firmwareUpdateInfo.transferInProgress;
        // During a firmware transfer, the action is posted to root so that it runs from the
        // main-thread queue after onCreate returns. With no device, the consent check counts as
        // true.
        if (transferInProgress) {
            BeatsDeviceApi transferDevice = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
            boolean transferModeDevice = true;
            if (transferDevice != null) {
                transferModeDevice = UpdateModeResolver.requiresUserConsent(transferDevice);
            }
            if (transferModeDevice) {
                FrameLayout root_ = (FrameLayout) findViewById(R.id.root);
                TaskRunnable2 action = new TaskRunnable2(10);
                action.payload = root_;
                action.argument = this;
                VarHandle.storeStoreFence();

                root_.post(action);
            }
        }
        // Any earlier callback is removed before the new one is added, so a repeated onCreate does
        // not stack back handlers. addCallback with this ties the new callback to this lifecycle.
        OnBackPressedCallback action2 = this.onBackCallback;
        if (action2 != null) {
            action2.remove();
        }

        UiActionTask onBackCacllback = this.onBackCallback = new UiActionTask(this, 18);
        getBackDispatcher().addCallback(this, onBackCacllback);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        View root = findViewById(R.id.root);
        root.getClass();
        AnimationHolder animationController_ = animationHolder;
        animationController_.getClass();
        ValueAnimator animator = animationController_.animator;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animationController_.animator = null;
        root.setRenderEffect(null);
        animationController_.blurRadius = 0.0f;

        OnBackPressedCallback onBackCallback = this.onBackCallback;
        if (onBackCallback != null) {
            onBackCallback.remove();
        }
        this.onBackCallback = null;

        ProductSettingsPresenter presenter = fragmentPresenter;
        if (presenter != null) {
            presenter.settingsActivity = null;
            presenter.device = null;
        }
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (device != null) {
            // The sharing listener is unset on whichever device is connected now.
            device.unsetActiveSharingSourceChangedListener();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        if (Intrinsics.areEqual(intent.getAction(), "update_notification_clicked")) {
            BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
            if (connectedDevice != null) {
                CompanionDeviceRegistry companionDeviceRegistry = CompanionDeviceRegistry.INSTANCE;
                String bluetoothAddress = connectedDevice.getBluetoothAddress();
                bluetoothAddress.getClass();
                CompanionDeviceRegistry.isAssociatedAddress(bluetoothAddress);
                String address = connectedDevice.getBluetoothAddress();
                address.getClass();
                if (!CompanionDeviceRegistry.isAssociatedAddress(address)) {
                    showAssociateDialogWithDefaults(this, connectedDevice, false, 4);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (needsBackgroundRefresh) {
            View root = findViewById(R.id.root);
            root.getClass();
            SwitchableHandler.animateViewValueDefaults(root, animationHolder, true, 600, null, 20);
        }
        ProductCardBuilder productPresenter = presenter;
        if (productPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        productPresenter.view = null;
        DeviceRefreshReceiver refreshReceiver = this.refreshReceiver;
        refreshReceiver.getClass();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LimitedFunctionalityActivity.sAssociationHelper = limitedFunctionalityLauncher;
        BeatsDeviceApi sharingDevice = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (sharingDevice != null && sharingDevice.containsFeature(BeatsDevice.Feature.SHARING)) {
            sharingDevice.setActiveSharingSourceChangedListener(sharingSourceListener);
        }
        if (pendingBeatsFragmentRestore) {
            pendingBeatsFragmentRestore = false;
            showBeatsFragmentFullWidth();
        }
        AnimationHolder animationController = animationHolder;
        // The root animation is reversed only when blur remains and no firmware update is running;
        // needsBackgroundRefresh is cleared so that onPause stops replaying it.
        if (animationController.blurRadius > 0.0f && !FirmwareUpdateManager.getInstance(this).isUpdateInProgress()) {
            View root_2 = findViewById(R.id.root);
            root_2.getClass();
            SwitchableHandler.animateViewValueDefaults(root_2, animationHolder, false, 600, null, 20);
            needsBackgroundRefresh = false;
        }
        BeatsDeviceApi connectedDevice_2 = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        // A connected device that is not the active source sends the user to the welcome screen;
        // having no device does not.
        boolean inactiveSource = connectedDevice_2 != null && !connectedDevice_2.isActiveSource();
        if (connectedDevice_2 != null) {
            connectedDevice_2.isActiveSource();
        }
        Objects.toString(connectedDevice_2);
        if (inactiveSource) {
            Intent intentForWelcome = new Intent(this, WelcomeActivity.class);
            // The welcome screen starts a fresh
            // task. This screen and its affinity are then finished.
            intentForWelcome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentForWelcome);
            finishAffinity();
        }
        ProductCardBuilder presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        BeatsDeviceApi connectedDevice3 = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        BeatsDeviceApi connectedDevice = presenter.device;
        presenter.view = this;
        SettingsActivity presenterActivity = presenter.activity;
        Handler handler = null;
        // launchReleaseNotes takes priority over pendingUpdateResult. Both need
        // presenter.activity, which onCreate set to this.
        if (presenterActivity != null && presenter.launchReleaseNotes) {
            handler = new Handler(Looper.getMainLooper());
            ProductPageRunnable runnable_2 = new ProductPageRunnable(0);
            runnable_2.owner = presenter;
            VarHandle.storeStoreFence();
            handler.postDelayed(runnable_2, 500L);
        } else if (presenterActivity != null && presenter.pendingUpdateResult) {
            // Example: a SingleDevice waits 10000 ms before ProductPageRunnable(1) runs, and any
            // other device waits 500 ms.
            long delay = connectedDevice instanceof SingleDevice ? 10000L : 500L;
            handler = new Handler(Looper.getMainLooper());
            ProductPageRunnable releaseNotesRunnable = new ProductPageRunnable(1);
            releaseNotesRunnable.owner = presenter;
            VarHandle.storeStoreFence();
            handler.postDelayed(releaseNotesRunnable, delay);
        } else if (connectedDevice != null && !connectedDevice.isConnected() && connectedDevice3 != null
                && (!Intrinsics.areEqual(connectedDevice.getBluetoothAddress(), connectedDevice3.getBluetoothAddress())
                || connectedDevice.getUpdateStatus() != connectedDevice3.getUpdateStatus())) {
            SettingsActivity activity = presenter.activity;
            if (activity != null) {
                Intent intent2 = new Intent(activity, SettingsActivity.class);
                activity.startActivity(intent2);
                activity.finish();
                activity.overrideActivityTransition(1, 0, 0);
            }
        }
        if (connectedDevice != null) {
            CompanionDeviceRegistry companionDeviceRegistry = CompanionDeviceRegistry.INSTANCE;
            String bluetoothAddress = connectedDevice.getBluetoothAddress();
            bluetoothAddress.getClass();
            // When the address is waiting in pendingItems, the limited-functionality handling runs
            // through presenter.view, which was just set to this, and then addItem is called with
            // the same address.
            if (CompanionDeviceRegistry.pendingItems.contains(bluetoothAddress)) {
                CardCallback settingsActivity = presenter.view;
                if (settingsActivity != null) {
                    ((SettingsActivity) settingsActivity).handleLimitedFunctionality(connectedDevice);
                }
                String address = connectedDevice.getBluetoothAddress();
                address.getClass();
                companionDeviceRegistry.addItem(address);
            }
        }
        // The card, the receiver and the colour check are refreshed on each resume;
        // recreateIfColorChanged may recreate the screen at this point.
        updateLimitedFunctionalityCard();
        DeviceRefreshReceiver refreshReceiver = this.refreshReceiver;
        refreshReceiver.register(this);
        recreateIfColorChanged();

        // animationRunning ends up true only when blurRadius is still above 0 and no animator is
        // running at this point.
        boolean animationRunning = false;
        AnimationHolder animationController_ = this.animationHolder;
        if (animationController_.blurRadius > 0.0f) {
            ValueAnimator localAnimation = animationController_.animator;
            if (localAnimation != null && localAnimation.isRunning()) {
                animationRunning = false;
            } else {
                animationRunning = true;
            }
        }
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        boolean showWelcome = device instanceof SingleDevice;
        if (animationRunning || pendingDeviceRefresh) {
            pendingDeviceRefresh = false;
            // Example: leftover blur with an active-source device whose education flag is unset
            // launches ScreenActionContinuation(15). A SingleDevice, or a refused education check,
            // instead reverses the root animation over 1000 ms.
            if (shouldShowOnboardingEducation() && !showWelcome) {
                if (device != null) {
                    CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null,
                            new ScreenActionContinuation(this, device, null, 15), 3);
                }
            } else {
                View root = findViewById(R.id.root);
                root.getClass();
                SwitchableHandler.animateViewValueDefaults(root, this.animationHolder, false, 1000, null, 16);
            }
        }
        // Reopens the heart-rate warning that onStop dismissed.
        if (resumeHeartRateWarning) {
            resumeHeartRateWarning = false;
            showHeartRateWarning();
        }
        // If an associate_request_tag notification is still posted, the association dialog is
        // offered again with manual=false.
        if (new BeatsNotificationManager(this).hasActiveNotification("associate_request_tag")) {
            showAssociateDialogWithDefaults(this,
                    ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice(), false, 6);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        BeatsDeviceApi ConnectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (ConnectedDevice != null) {
            ConnectedDevice.unsetActiveSharingSourceChangedListener();
        }

        AlertDialogBuilder2 localAlert = this.heartRateWarningDialog;
        if (localAlert != null) {
            if (localAlert.isShowing()) {
                resumeHeartRateWarning = localAlert.isShowing();
                localAlert.dismiss();
            }
            heartRateWarningDialog = null;
        }
    }

    /**
     * Does nothing without a connected device. An existing dialog is shown only if it is hidden.
     * Otherwise a dialog is built with the body text, an OK label and UngroupSharingAction(1) as
     * its callback, stored in the field, and then shown.
     */
    public final void showHeartRateWarning() {
        if (((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice() != null) {
            AlertDialogBuilder2 localAlert = this.heartRateWarningDialog;
            if (localAlert != null) {
                if (!localAlert.isShowing()) {
                    localAlert.show();
                }
            } else {
                String warningBody = getString(R.string.heart_rate_warning_body);
                warningBody.getClass();
                String okOption = getString(R.string.ok);
                okOption.getClass();

                UngroupSharingAction actionCallback = new UngroupSharingAction(1);
                actionCallback.activity = this;
                VarHandle.storeStoreFence();
                AlertDialogBuilder2 alertBuilder = new AlertDialogBuilder2(this, warningBody, okOption, null, actionCallback);

                heartRateWarningDialog = alertBuilder;
                alertBuilder.titleRes = R.string.heart_rate_warning_title;
                alertBuilder.iconRes = android.R.drawable.ic_dialog_alert;
                Window window = alertBuilder.getWindow();
                // The window can be null, so its background is made transparent only when one
                // exists.
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                alertBuilder.show();
            }
        }
    }

    /**
     * Runs animateViewValue forward on root with 40.0f over 1000 ms; SuspendBlock(13) carries this
     * screen and adapterItems to the callback.
     */
    public final void animateDeviceList(List adapterItems) {
        View root = findViewById(R.id.root);
        root.getClass();
        AnimationHolder animationController = animationHolder;
        SuspendBlock actionCallback = new SuspendBlock(13);
        actionCallback.firstArg = this;
        actionCallback.secondArg = adapterItems;
        VarHandle.storeStoreFence();

        SwitchableHandler.animateViewValue(root, animationController, true, 40.0f, 1000, actionCallback);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);

        View ungroupBtnView = findViewById(R.id.btnUngroup);
        // The button is re-laid out only if it is currently shown.
        boolean ungroupBtnVisible = ((Button) ungroupBtnView).getVisibility() == View.VISIBLE ? true : false;
        if (ungroupBtnVisible) {
            layoutUngroupButton();
        }

        Object containerFragment = getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
        boolean inSharing = containerFragment instanceof SharingModeFragment ? true : false;
        if (inSharing) {
            // The layout is applied now only when the screen is resumed. Otherwise the container
            // is made INVISIBLE, and pendingBeatsFragmentRestore makes onResume redo the layout,
            // where showBeatsFragmentFullWidth makes the container visible again.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                showBeatsFragmentFullWidth();
                return;
            }
            pendingBeatsFragmentRestore = true;

            View fragmentContainer = findViewById(R.id.beatsFragmentContainer);
            fragmentContainer.setVisibility(View.INVISIBLE);
        }

    }
}
