/*
 * Builds a settings screen whose header and body fragments depend on a configuration kind passed
 * in the launching intent. onCreate first picks a theme from the connected device before
 * inflating, then confirms the inflated layout holds each of six required views. It then reads the
 * kind, title and bud side from the intent extras, sets up window-inset handling by SDK level, and
 * applies the device-dependent theme and background again. The toolbar gets the title and a back
 * icon, and a switch on the kind hands fragments to showContent on the concrete subclass, while
 * the home item closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import androidx.core.view.WindowCompat;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.interaction.presentation.screens.customconfiguration.SettingsCustomConfigurationActivity;
import com.google.android.material.appbar.AppBarLayout;
import kotlin.jvm.internal.Intrinsics;


/**
 * Subclasses must be SettingsCustomConfigurationActivity, because onCreate casts this to that type
 * before it picks fragments, and any other subclass fails there with ClassCastException.
 */
public abstract class CustomConfigurationActivity extends BaseActivity {
    /**
     * Side read from the CustomConfigurationBudSide extra; it stays null when that extra is absent
     * and is passed on to the volume and noise-control head fragments.
     */
    public BudSide budSide;
    /**
     * Set in onCreate from the CustomConfigurationConfig extra, falling back to BUTTON_MODE when
     * the intent, its extras or the key are missing.
     */
    public CustomConfigKind screenConfig;
    /**
     * Toolbar title from the CustomConfigurationTitle extra; it stays null when that extra is
     * absent.
     */
    public String title;
    /**
     * Wraps the inflated root layout; it is assigned in onCreate only after every required view
     * has been found.
     */
    public ActivityBinding binding;

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied before inflation so that the inflated views use its attributes; a
        // result of 0 means no device is connected, and the current theme is kept.
        int themeRes = chooseThemeRes();
        if (themeRes != 0) {
            setTheme(themeRes);
        }
        // Inflating with a null parent and attachToRoot false returns the layout root itself,
        // which is later cast to ConstraintLayout.
        View inflate = getLayoutInflater().inflate(R.layout.activity_microphone_option, null, false);
        // i holds the ID currently being checked, so if any lookup returns null, the failure
        // message after the nested ifs names exactly that view.
        int i = R.id.app_bar_layout;
        if (((AppBarLayout) ViewFinder.find(inflate, R.id.app_bar_layout)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.containerBody;
            if (((FrameLayout) ViewFinder.find(inflate, R.id.containerBody)) != null) {
                i = R.id.containerHead;
                if (((FrameLayout) ViewFinder.find(inflate, R.id.containerHead)) != null) {
                    i = R.id.contentContainer;
                    if (((LinearLayout) ViewFinder.find(inflate, R.id.contentContainer)) != null) {
                        i = R.id.contentScrollView;
                        if (((ScrollView) ViewFinder.find(inflate, R.id.contentScrollView)) != null) {
                            i = R.id.toolbar;
                            if (((Toolbar) ViewFinder.find(inflate, R.id.toolbar)) != null) {
                                // The binding is created only after all six required views are
                                // confirmed present.
                                ActivityBinding activityBinding = new ActivityBinding(2);
                                activityBinding.view = constraintLayout;
                                activityBinding.root = constraintLayout;
                                this.binding = activityBinding;
                                setContentView(constraintLayout);
                                Intent intent = getIntent();
                                Bundle extras = intent == null ? null : intent.getExtras();
                                // On Android 13 and above the typed getSerializable overload is
                                // used; older releases use the untyped call and cast the result.
                                CustomConfigKind customConfigKind = extras != null ? (CustomConfigKind) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                        ? extras.getSerializable("CustomConfigurationConfig", CustomConfigKind.class)
                                        : extras.getSerializable("CustomConfigurationConfig")) : null;
                                if (customConfigKind == null) {
                                    customConfigKind = CustomConfigKind.BUTTON_MODE;
                                }
                                this.screenConfig = customConfigKind;
                                Intent intent2 = getIntent();
                                if (intent2 != null) {
                                    String str = null;
                                    Bundle extras2 = intent2.getExtras();
                                    // The assignment inside the condition runs only when the extra
                                    // exists, so a missing title leaves the field at its previous
                                    // value.
                                    if (extras2 != null && (str = extras2.getString("CustomConfigurationTitle")) != null) {
                                        this.title = str;
                                    }
                                    BudSide budSide = (BudSide) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                            ? intent2.getSerializableExtra("CustomConfigurationBudSide", BudSide.class)
                                            : intent2.getSerializableExtra("CustomConfigurationBudSide"));
                                    if (budSide != null) {
                                        this.budSide = budSide;
                                    }
                                }
                                AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
                                // Raised above its siblings so that the app bar draws over the
                                // scrolling content.
                                appBarLayout.bringToFront();
                                int sdkInt = Build.VERSION.SDK_INT;
                                // On API 35 and above, insets are handled by ViewCompat listeners
                                // on both the app bar and the scroll view; below that, only the
                                // app bar gets a platform listener tied to this activity.
                                if (sdkInt >= 35) {
                                    DelegatingCallback delegatingCallback = new DelegatingCallback(4);
                                    delegatingCallback.target = this;
                                    ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, delegatingCallback);
                                    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.contentScrollView), new ContentInsetsListener(16));
                                } else {
                                    WindowInsetsListener windowInsetsListener = new WindowInsetsListener(0);
                                    windowInsetsListener.activity = this;
                                    appBarLayout.setOnApplyWindowInsetsListener(windowInsetsListener);
                                }
                                // Theme and background are decided again here using the same rules
                                // as chooseThemeRes, this time also setting the status-bar
                                // appearance and the root background; with no connected device,
                                // none of this runs.
                                ConnectionManager2 connectionManager2 = (ConnectionManager2) ConnectionManager.getInstance(this);
                                BeatsDeviceApi device = connectionManager2.getConnectedDevice();
                                ResourceHelper resourceHelper = ResourceHelper.getInstance(this);
                                if (device != null) {
                                    if (device.containsFeature(BeatsDevice.Feature.UNTETHERED) || resourceHelper.hasProductBackground(device.getProductId(), device.getDeviceColor())) {
                                        DeviceCatalog deviceCatalog = DeviceCatalog.getInstance(this);
                                        int productId = device.getProductId();
                                        int deviceColor = device.getDeviceColor();
                                        Color color = deviceCatalog.cache.lookup(productId, deviceColor);
                                        LayerDrawable background = ContextDrawables.createBackground(this, color);
                                        BeatsDevice.GroupMode currentGroupMode = device.getCurrentGroupMode();
                                        // The product background is shown only in the NONE and DJ
                                        // group modes.
                                        boolean showsBackground = currentGroupMode == BeatsDevice.GroupMode.NONE || currentGroupMode == BeatsDevice.GroupMode.DJ;
                                        // The dark theme needs all four conditions: a built
                                        // background, a catalog color, colorStyleMobile equal to
                                        // 1, and a group mode that shows the background. For
                                        // example, a color with style 1 in mode NONE gives dark,
                                        // but the same color in any other group mode gives light.
                                        if (background == null || color == null || color.getColorStyleMobile() != 1 || !showsBackground) {
                                            setTheme(R.style.AppTheme_Light_ProductSettings);
                                            Window window = getWindow();
                                            // The status bar is marked light only on API 35 and
                                            // above, so that its icons contrast with the light
                                            // theme.
                                            if (sdkInt >= 35) {
                                                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
                                            }
                                        } else {
                                            setTheme(R.style.AppTheme_Dark_ProductSettings);
                                            Window window2 = getWindow();
                                            if (sdkInt >= 35) {
                                                WindowCompat.getInsetsController(window2, window2.getDecorView()).setAppearanceLightStatusBars(false);
                                            }
                                        }
                                        // The drawable is used whenever one exists and the group
                                        // mode shows it, even if the theme fell back to light
                                        // because of the color style; otherwise the root gets the
                                        // plain light color.
                                        if (background == null || !showsBackground) {
                                            ActivityBinding activityBinding1 = this.binding;
                                            // binding was assigned earlier in this method, so this
                                            // throw only triggers if it is still null.
                                            if (activityBinding1 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((ConstraintLayout) activityBinding1.root).setBackgroundColor(getColor(R.color.light_primary_color));
                                        } else {
                                            ActivityBinding activityBinding2 = this.binding;
                                            if (activityBinding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((ConstraintLayout) activityBinding2.root).setBackground(background);
                                        }
                                    } else {
                                        // A device with neither the untethered feature nor a
                                        // product background always gets the light theme and the
                                        // plain light root color.
                                        setTheme(R.style.AppTheme_Light_ProductSettings);
                                        Window window3 = getWindow();
                                        if (sdkInt >= 35) {
                                            WindowCompat.getInsetsController(window3, window3.getDecorView()).setAppearanceLightStatusBars(true);
                                        }
                                        ActivityBinding activityBinding3 = this.binding;
                                        if (activityBinding3 != null) {
                                            ((ConstraintLayout) activityBinding3.root).setBackgroundColor(getColor(R.color.light_primary_color));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                }
                                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                                // The toolbar is installed first, and then the controller returned
                                // by getAppBar receives the title, the home setting and the back
                                // icon; a null controller skips all of these.
                                setToolbar(toolbar);
                                AppBarController appBar = getAppBar();
                                if (appBar != null) {
                                    appBar.setTitle(this.title);
                                    appBar.setHomeEnabled(true);
                                    appBar.updateDisplayOptions();
                                    appBar.setNavigationIcon(ContextDrawables.getDrawable(this, R.drawable.ic_circle_back));
                                }
                                final CustomConfigKind customConfigKind2 = this.screenConfig;
                                if (customConfigKind2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("screenConfig");
                                    throw null;
                                }
                                SettingsCustomConfigurationActivity activity = (SettingsCustomConfigurationActivity) this;
                                // Each case returns after showing content; showContent takes the
                                // head fragment first and the body fragment second, or null for no
                                // body.
                                switch (customConfigKind2) {
                                    case BUTTON_MODE_VOLUME_CONTROL:
                                        VolumeConfigHeadFragment volumeConfigHeadFragment = new VolumeConfigHeadFragment();
                                        Bundle bundle4 = new Bundle();
                                        // budSide is null here if the intent carried no side
                                        // extra.
                                        bundle4.putSerializable("CustomConfigurationBudSide", activity.budSide);
                                        volumeConfigHeadFragment.applyArguments(bundle4);
                                        activity.showContent(volumeConfigHeadFragment, null);
                                        return;
                                    case BUTTON_MODE_ADVANCED:
                                        activity.showContent(new VolumeControlFragment(), new ButtonModeAdvancedBodyFragment());
                                        return;
                                    case BUTTON_MODE:
                                        // OPTION defaults to 0 when the intent has no extras or
                                        // lacks the key, and the value is copied into the
                                        // fragment's arguments.
                                        int i3 = 0;
                                        Bundle extras3 = activity.getIntent().getExtras();
                                        if (extras3 != null) {
                                            i3 = extras3.getInt("OPTION", 0);
                                        }
                                        ButtonConfigurationFragment buttonConfigurationFragment = new ButtonConfigurationFragment();
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putInt("OPTION", i3);
                                        buttonConfigurationFragment.applyArguments(bundle2);
                                        activity.showContent(buttonConfigurationFragment, null);
                                        return;
                                    case BUTTON_MODE_NOISE_CONTROL:
                                        AncConfigHeadFragment ancConfigHeadFragment = new AncConfigHeadFragment();
                                        NoiseControlFragment noiseControlFragment = new NoiseControlFragment();
                                        Bundle bundle5 = new Bundle();
                                        bundle5.putSerializable("CustomConfigurationBudSide", activity.budSide);
                                        ancConfigHeadFragment.applyArguments(bundle5);
                                        activity.showContent(ancConfigHeadFragment, noiseControlFragment);
                                        return;
                                    case CALL_CONTROLS:
                                        int i4 = 0;
                                        Bundle extras4 = activity.getIntent().getExtras();
                                        if (extras4 != null) {
                                            i4 = extras4.getInt("CALL_CONTROL_ITEM_TYPE_VALUE_KEY", 0);
                                        }
                                        // The int extra is compared with CallControlType ordinals:
                                        // END_CALL_CONTROL picks EndCallFragment, MUTE_CONTROL
                                        // picks MuteCallFragment, and any other value shows
                                        // nothing. Reordering that enum changes which sent value
                                        // maps to which fragment.
                                        BaseFragment callFragment = i4 == CallControlType.END_CALL_CONTROL.ordinal() ? new EndCallFragment() : i4 == CallControlType.MUTE_CONTROL.ordinal() ? new MuteCallFragment() : null;
                                        if (callFragment != null) {
                                            callFragment.applyArguments(new Bundle());
                                            activity.showContent(callFragment, null);
                                            return;
                                        }
                                        return;

                                    case MICROPHONE:
                                        activity.showContent(new MicrophoneFragment(), null);
                                        return;
                                    case BUTTON_MODE_ASSISTANT_ANC:
                                        // The head stands in for VoiceAssistantFragment (not in the tree); given the
                                        // side its controller writes (Left), it shows the device's choice on opening.
                                        AncConfigHeadFragment assistantHead = new AncConfigHeadFragment();
                                        Bundle bundle6 = new Bundle();
                                        bundle6.putSerializable("CustomConfigurationBudSide", BudSide.Left);
                                        assistantHead.applyArguments(bundle6);
                                        activity.showContent(assistantHead, null);
                                        return;
                                    default:
                                        // Kinds without a case are logged as unexpected and leave
                                        // the screen's containers empty.
                                        Logger3.unexpectedBranch();
                                        return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup fails; getResourceName turns the last checked
        // ID in i into its resource name for the message.
        Logger3.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    // Returns the theme matching the connected device, or 0 when no device is connected.
    private int chooseThemeRes() {
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
        if (device == null) {
            return 0;
        }
        // Mirrors the checks in onCreate, so both passes pick the same theme for an unchanged
        // device; edit the two together.
        if (device.containsFeature(BeatsDevice.Feature.UNTETHERED) || ResourceHelper.getInstance(this).hasProductBackground(device.getProductId(), device.getDeviceColor())) {
            Color color = DeviceCatalog.getInstance(this).cache.lookup(device.getProductId(), device.getDeviceColor());
            LayerDrawable background = ContextDrawables.createBackground(this, color);
            BeatsDevice.GroupMode currentGroupMode = device.getCurrentGroupMode();
            boolean showsBackground = currentGroupMode == BeatsDevice.GroupMode.NONE || currentGroupMode == BeatsDevice.GroupMode.DJ;
            if (background == null || color == null || color.getColorStyleMobile() != 1 || !showsBackground) {
                return R.style.AppTheme_Light_ProductSettings;
            }
            return R.style.AppTheme_Dark_ProductSettings;
        }
        return R.style.AppTheme_Light_ProductSettings;
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Selecting the home item finishes this activity, and other items go to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
