/*
 * Turns the capabilities and current state of the device in `device` into an ordered list of
 * settings items and hands that list to the settings fragment on the UI thread. loadFeatureItems
 * clears the shared `items` list and walks every FeatureKind in declaration order. It adds an item
 * only when the device reports the matching feature, group mode or sharing state, so list order
 * always follows enum order. loadSettings and refreshSettings run that rebuild and then post the
 * same list instance to the fragment; loadSettings also registers the state listener and may put
 * an update-available item at the head. buildCompanionItems assembles the rows of the companion
 * section, and refreshCompanionSection swaps just that section in place, using indexOf to find it.
 * `items`, `aboutItem` and `listeningModeItem` are rewritten on every rebuild.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Every collaborator is a public field with no setup logic here. loadFeatureItems dereferences
 * `device`, `broadcastHelper` and `devicePreferences` without null checks, so they must be
 * assigned before any load or refresh runs.
 */
public final class ProductSettingsPresenter {
    /**
     * A null fragment means no screen is attached: loadSettings, refreshSettings and the fragment
     * update in refreshCompanionSection all do nothing in that case.
     */
    public SettingsFragment fragment;
    /**
     * Optional host activity. When set, it receives the refresh-device broadcast, and loadSettings
     * uses it to look up the fragment currently shown in the container.
     */
    public SettingsActivity settingsActivity;
    public BroadcastHelper broadcastHelper;
    /**
     * Source of every feature flag and value read during a rebuild. loadSettings and
     * refreshCompanionSection check it for null; the other builders assume it is set.
     */
    public BeatsDeviceApi device;
    public FirmwareUpdateManager firmwareUpdateManager;
    /**
     * Most recent About item built. loadFeatureItems reads its `side` before replacing it, so the
     * side the user picked survives a reload.
     */
    public AboutItem aboutItem;
    /**
     * The single list that loadFeatureItems clears and refills in place. The same instance is
     * passed to the fragment, and positions from indexOf refer to it.
     */
    public ArrayList items;
    /**
     * Per-device preferences: the unattended-update flag is keyed by Bluetooth address, and cached
     * firmware is keyed by serial number.
     */
    public AppContainer devicePreferences;
    /**
     * Last listening-mode item built. It is only replaced when the device reports
     * LISTENING_MODE_ROTATION, so on other devices it keeps whatever was stored earlier.
     */
    public DeviceSettingsHolder listeningModeItem;
    public SettingsController settingsController;
    public SettingsInteractor interactor;
    public SettingsRouter router;
    /**
     * Registered as the device's state-update listener each time loadSettings runs with a fragment
     * and a device present.
     */
    public ViewActionDispatcher viewActionDispatcher;
    public ProductSettingsListener productSettingsListener;
    public DjModeController djModeController;

    static {
        // Log tag; the result is not kept.
        "vienna_".concat(ProductSettingsPresenter.class.getSimpleName());
    }

    /**
     * Reports one analytics event with category ACTION and feature CLICK, using the given label as
     * its state. The getClass() calls only force a NullPointerException on a null enum; their
     * results are discarded.
     */
    public static void logClickEvent(ViennaAnalytics.State eventLabel) {
        AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
        ViennaAnalytics.Category eventCategory = ViennaAnalytics.Category.ACTION;
        eventCategory.getClass();
        analyticsEventBuilder.category = eventCategory;
        ViennaAnalytics.Feature eventName = ViennaAnalytics.Feature.CLICK;
        eventName.getClass();
        analyticsEventBuilder.eventName = eventName;
        AnalyticsReporter.report(analyticsEventBuilder, eventLabel);
    }

    /**
     * Builds the rows of the companion section: a title, a descriptor, and the companion toggle.
     * If the device supports unattended firmware updates, it adds an unattended-update toggle and,
     * when companion use is not allowed, an alert descriptor. That gives 3, 4 or 5 rows. For
     * example, with the feature present and companion disallowed, the rows are title, body,
     * companion toggle, greyed unattended toggle and alert, which makes 5.
     */
    public final ArrayList buildCompanionItems() {
        boolean companionAllowed;
        BeatsDeviceApi current = this.device;
        // A concrete BeatsDevice exposes its companion flag directly; any other BeatsDeviceApi is
        // looked up in CompanionDeviceRegistry instead.
        if (current instanceof BeatsDevice) {
            companionAllowed = ((BeatsDevice) current).companionEnabled;
        } else {
            companionAllowed = CompanionDeviceRegistry.isPairedWith(current);
        }
        boolean containsFeature = this.device.containsFeature(BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE);
        ArrayList rows = new ArrayList();
        ((BeatsStringResolver) this.broadcastHelper.stringResolver).getClass();
        // The same feature flag selects both header and body, so the enhance-product texts and the
        // companion-optimization texts always appear as a pair.
        int headerRes = containsFeature ? R.string.product_settings_enhance_beats_product_header : R.string.product_settings_companion_device_optimization_header;
        TitleRow titleRow = new TitleRow(ItemType.TITLE, null);
        titleRow.textRes = headerRes;
        // Orders the textRes write before the store that puts the row into the list, so a reader
        // that sees the row also sees its text. The same fence pattern follows every object filled
        // in field by field below.
        VarHandle.storeStoreFence();
        rows.add(titleRow);
        int bodyRes = containsFeature ? R.string.product_settings_enhance_beats_product_body : R.string.product_settings_companion_device_optimization_body;
        ItemType descriptorType = ItemType.DESCRIPTOR;
        DescriptorRow descriptorRow = new DescriptorRow(descriptorType, null);
        descriptorRow.textRes = bodyRes;
        VarHandle.storeStoreFence();
        rows.add(descriptorRow);
        // The integer picks which presenter action this toggle triggers. The object keeps a
        // reference to this presenter. Codes 0 to 4 are used across this class, one per control.
        PresenterAction companionAction = new PresenterAction(3);
        companionAction.presenter = this;
        VarHandle.storeStoreFence();
        // The fourth argument is `true` here but `companionAllowed` for the unattended toggle
        // below. That ties the unattended toggle's fourth flag to the companion setting.
        rows.add(new ToggleRow(R.string.product_settings_companion_device_optimization_allowed, R.string.product_settings_companion_device_optimization_not_allowed, companionAllowed, true, R.id.toggle_companion, companionAction));
        if (containsFeature) {
            // Reads the stored unattended-update preference for this device's Bluetooth address,
            // so the toggle reflects the saved choice rather than a device property.
            boolean unattendedEnabled = this.devicePreferences.isUnattendedUpdateEnabled(this.device.getBluetoothAddress());
            PresenterAction unattendedAction = new PresenterAction(4);
            unattendedAction.presenter = this;
            VarHandle.storeStoreFence();
            rows.add(new ToggleRow(R.string.product_settings_unattended_fw_update_toggle_enabled, R.string.product_settings_unattended_fw_update_toggle_disabled, unattendedEnabled, companionAllowed, R.id.toggle_unattended_fw_update, unattendedAction));
            // The alert explains why the unattended toggle is tied to the companion setting; it is
            // appended only while companion use is not allowed.
            if (!companionAllowed) {
                DescriptorRow alertRow = new DescriptorRow(descriptorType, null);
                alertRow.textRes = R.string.product_settings_unattended_fw_update_alert_description;
                VarHandle.storeStoreFence();
                rows.add(alertRow);
            }
        }
        return rows;
    }

    /**
     * Rebuilds `items` from scratch by visiting every FeatureKind in declaration order, so the
     * order of items equals enum order. Each case appends at most one item, and only when its
     * feature, group mode or sharing condition holds. Kinds without a case, such as
     * UPDATE_AVAILABLE, fall to default and add nothing. Some cases also refresh `aboutItem` and
     * `listeningModeItem`.
     */
    public final void loadFeatureItems() {
        ArrayList items = this.items;
        // Cleared in place rather than replaced, because the fragment and any indexes from indexOf
        // refer to this same list instance.
        items.clear();
        for (FeatureKind featureKind : FeatureKind.values()) {
            BroadcastHelper helper = this.broadcastHelper;
            switch (featureKind) {
                case FEATURES_CUE_SOUNDS:
                    // Cue sounds also require an authenticated device; every other toggle below
                    // checks only the feature flag.
                    if (this.device.isAuthenticated() && this.device.containsFeature(BeatsDevice.Feature.CUE_SOUNDS)) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.FEATURES_CUE_SOUNDS;
                        String title = resolver.getTitle(kind);
                        String body = resolver.getBody(kind);
                        // The status label follows the current on/off value, and null is passed as
                        // the fallback text. The same value is read again for the toggle's checked
                        // state.
                        String status = resolver.getStringOrDefault(this.device.isCueSoundsOn() ? R.string.product_settings_sounds_on_option : R.string.product_settings_sounds_off_option, null);
                        boolean isCueSoundsOn = this.device.isCueSoundsOn();
                        items.add(new ToggleFeatureItem(kind, title, body, status, isCueSoundsOn));
                    }
                    break;
                case FEATURES_IN_EAR_DETECTION:
                    if (this.device.containsFeature(BeatsDevice.Feature.IN_EAR_DETECTION)) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.FEATURES_IN_EAR_DETECTION;
                        String title = resolver.getTitle(kind);
                        // The body comes from a fixed resource instead of resolver.getBody, and
                        // getClass() below throws if it is null. The next three toggle cases
                        // follow the same pattern with their own resources.
                        String body = resolver.context.getString(R.string.product_settings_automatic_ear_detection_body);
                        body.getClass();
                        String status = resolver.getStringOrDefault(this.device.getInEarDetection() ? R.string.product_settings_automatic_ear_detection_on_button : R.string.product_settings_automatic_ear_detection_off_button, null);
                        boolean inEarDetection = this.device.getInEarDetection();
                        items.add(new ToggleFeatureItem(kind, title, body, status, inEarDetection));
                    }
                    break;
                case FEATURES_AUTO_ANSWER:
                    if (this.device.containsFeature(BeatsDevice.Feature.AUTO_ANSWER)) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.FEATURES_AUTO_ANSWER;
                        String title = resolver.getTitle(kind);
                        String body = resolver.context.getString(R.string.product_settings_auto_answer_detection_body);
                        body.getClass();
                        String status = resolver.getStringOrDefault(this.device.getAutoAnswer() ? R.string.product_settings_auto_answer_on_button : R.string.product_settings_auto_answer_off_button, null);
                        boolean autoAnswer = this.device.getAutoAnswer();
                        items.add(new ToggleFeatureItem(kind, title, body, status, autoAnswer));
                    }
                    break;
                case FEATURES_AUTO_PLAY:
                    if (this.device.containsFeature(BeatsDevice.Feature.AUTO_PLAY)) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.FEATURES_AUTO_PLAY;
                        String title = resolver.getTitle(kind);
                        String body = resolver.context.getString(R.string.product_settings_auto_play_detection_body);
                        body.getClass();
                        String status = resolver.getStringOrDefault(this.device.getAutoPlay() ? R.string.product_settings_auto_play_on_button : R.string.product_settings_auto_play_off_button, null);
                        boolean autoPlay = this.device.getAutoPlay();
                        items.add(new ToggleFeatureItem(kind, title, body, status, autoPlay));
                    }
                    break;
                case ONE_BUD_ANC:
                    if (this.device.containsFeature(BeatsDevice.Feature.ONE_BUD_ANC)) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.ONE_BUD_ANC;
                        String title = resolver.getTitle(kind);
                        String body = resolver.context.getString(R.string.product_settings_one_bud_anc_body);
                        body.getClass();
                        String status = resolver.getStringOrDefault(this.device.getOneBudAnc() ? R.string.product_settings_one_bud_anc_on_button : R.string.product_settings_one_bud_anc_off_button, null);
                        boolean oneBudAnc = this.device.getOneBudAnc();
                        items.add(new ToggleFeatureItem(kind, title, body, status, oneBudAnc));
                    }
                    break;
                case IN_CASE_TONE: {
                    // The in-case tone item appears if the device has either in-case tones or
                    // in-case tone volume. The two flags are stored separately on the item, so the
                    // view can show a switch, a slider or both.
                    boolean containsFeature = this.device.containsFeature(BeatsDevice.Feature.IN_CASE_TONES);
                    boolean containsFeature2 = this.device.containsFeature(BeatsDevice.Feature.IN_CASE_TONE_VOLUME);
                    if (!containsFeature && !containsFeature2) {
                        break;
                    }
                    boolean inCaseTones = this.device.getInCaseTones();
                    FeatureKind kind = FeatureKind.IN_CASE_TONE;
                    BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                    BeatsDeviceApi current = this.device;
                    String description;
                    // Volume support wins when choosing the description. A device with both
                    // features gets the volume text; a tones-only device gets the tones text. Both
                    // are formatted with the device name.
                    if (containsFeature2) {
                        String template = resolver.context.getString(R.string.product_settings_in_case_tone_volume_body);
                        template.getClass();
                        description = String.format(template, current.getDeviceName());
                    } else {
                        String template = resolver.context.getString(R.string.product_settings_in_case_tones_body);
                        template.getClass();
                        description = String.format(template, current.getDeviceName());
                    }
                    String title = resolver.getTitle(kind);
                    Context context = resolver.context;
                    String status;
                    if (inCaseTones) {
                        status = context.getString(R.string.product_settings_in_case_tones_enabled);
                        status.getClass();
                    } else {
                        status = context.getString(R.string.product_settings_in_case_tones_disabled);
                        status.getClass();
                    }
                    // The slider range is fixed at a minimum of 15 with a step of 1, and only the
                    // maximum comes from the device. For example, a device maximum of 31 gives 17
                    // positions, from 15 to 31.
                    int inCaseToneVolume = this.device.getInCaseToneVolume();
                    int inCaseToneVolumeMaxValue = this.device.getInCaseToneVolumeMaxValue();
                    // An empty string, rather than null, is the fallback when the alert resources
                    // do not resolve.
                    String volumeAlertText = resolver.getStringOrDefault(R.string.in_case_tone_volume_alert_text, "");
                    String disabledAlertText = resolver.getStringOrDefault(R.string.in_case_tone_disabled_alert_text, "");
                    ToneFeatureItem toneFeatureItem = new ToneFeatureItem(kind);
                    toneFeatureItem.hasTones = containsFeature;
                    toneFeatureItem.hasVolume = containsFeature2;
                    toneFeatureItem.title = title;
                    toneFeatureItem.description = description;
                    toneFeatureItem.status = status;
                    toneFeatureItem.enabled = inCaseTones;
                    toneFeatureItem.volume = inCaseToneVolume;
                    toneFeatureItem.minVolume = 15;
                    toneFeatureItem.maxVolume = inCaseToneVolumeMaxValue;
                    toneFeatureItem.step = 1;
                    toneFeatureItem.volumeAlertText = volumeAlertText;
                    toneFeatureItem.disabledAlertText = disabledAlertText;
                    // A 100 ms debounce value is passed to the item; TONE_VOLUME below uses the
                    // same value.
                    toneFeatureItem.debounceMillis = 100;
                    items.add(toneFeatureItem);
                    break;
                }
                case EXPLORE_FEATURES:
                    // Explore features are hidden while the device is in an active sharing mode,
                    // even if the feature is supported.
                    if (this.device.containsFeature(BeatsDevice.Feature.EXPLORE_FEATURES) && isSharingInactive()) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.EXPLORE_FEATURES;
                        String title = resolver.getTitle(kind);
                        String body = resolver.getBody(kind);
                        List actions = resolver.getActions(kind);
                        // This six-argument form, with an empty value list and a one-element list
                        // holding 4, is shared by the explore, rename, seal-test and
                        // update-available items.
                        items.add(new OptionsFeatureItem(kind, title, body, actions, Collections.EMPTY_LIST, Collections.singletonList(4)));
                    }
                    break;
                case BREAK_GROUP:
                    // Break-group appears only in AMPLIFY or STEREO group mode. REGISTER and
                    // RENAME below require the opposite, so break-group never appears together
                    // with them.
                    if (this.device.getCurrentGroupMode() == BeatsDevice.GroupMode.AMPLIFY || this.device.getCurrentGroupMode() == BeatsDevice.GroupMode.STEREO) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.BREAK_GROUP;
                        String title = resolver.getTitle(kind);
                        String body = resolver.getBody(kind);
                        List actions = resolver.getActions(kind);
                        items.add(new OptionsFeatureItem(kind, title, body, actions));
                    }
                    break;
                case REGISTER:
                    if (this.device.getCurrentGroupMode() != BeatsDevice.GroupMode.AMPLIFY && this.device.getCurrentGroupMode() != BeatsDevice.GroupMode.STEREO && isSharingInactive()) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.REGISTER;
                        String title = resolver.getTitle(kind);
                        String body = resolver.getBody(kind);
                        List actions = resolver.getActions(kind);
                        items.add(new OptionsFeatureItem(kind, title, body, actions));
                    }
                    break;
                case RENAME:
                    if (this.device.getCurrentGroupMode() != BeatsDevice.GroupMode.AMPLIFY && this.device.getCurrentGroupMode() != BeatsDevice.GroupMode.STEREO && isSharingInactive()) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.RENAME;
                        String title = resolver.getTitle(kind);
                        String body = resolver.getBody(kind);
                        List actions = resolver.getActions(kind);
                        items.add(new OptionsFeatureItem(kind, title, body, actions, Collections.EMPTY_LIST, Collections.singletonList(4)));
                    }
                    break;
                case MICROPHONE:
                    if (this.device.containsFeature(BeatsDevice.Feature.MICROPHONE)) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        String productName = this.device.getProductName();
                        // TextUtils.isEmpty treats both null and "" as missing, so an empty
                        // product name also falls back to the default. SEAL_TEST below replaces
                        // only null.
                        if (TextUtils.isEmpty(productName)) {
                            productName = resolver.getDefaultProductName();
                        }
                        FeatureKind kind = FeatureKind.MICROPHONE;
                        String title = resolver.getTitle(kind);
                        Context context = resolver.context;
                        productName.getClass();
                        String body = context.getString(R.string.product_settings_microphone_body, productName);
                        body.getClass();
                        int microphoneMode = this.device.getMicrophoneMode();
                        String modeText;
                        // Microphone mode 1 shows the always-right text, 2 shows always-left, and
                        // any other value, including unknown ones, shows automatic.
                        if (microphoneMode != 1) {
                            if (microphoneMode != 2) {
                                modeText = StringUtils.getString(context, R.string.product_settings_microphone_automatic_text);
                            } else {
                                modeText = StringUtils.getString(context, R.string.product_settings_microphone_always_left_text);
                            }
                        } else {
                            modeText = StringUtils.getString(context, R.string.product_settings_microphone_always_right_text);
                        }
                        title.getClass();
                        // Built field by field instead of through a constructor: one value (the
                        // mode text) goes into `extras`, with a matching TRUE in `enabled` and 0
                        // in `counts`. `items` and `tags` stay empty.
                        OptionsFeatureItem optionsItem = new OptionsFeatureItem(kind);
                        ArrayList valueStyles = optionsItem.counts = new ArrayList<>();
                        ArrayList values = optionsItem.extras = new ArrayList<>();
                        optionsItem.items = new ArrayList<>();
                        optionsItem.tags = new ArrayList<>();
                        ArrayList valueEnabled = optionsItem.enabled = new ArrayList<>();
                        optionsItem.name = title;
                        optionsItem.label = body;
                        values.add(modeText);
                        valueEnabled.add(Boolean.TRUE);
                        valueStyles.add(0);
                        VarHandle.storeStoreFence();
                        items.add(optionsItem);
                    }
                    break;
                case BUTTON_CONFIGURATION:
                    if (this.device.containsFeature(BeatsDevice.Feature.BUTTON_MODE)) {
                        // Each button shows option 2 when its mode is 1 and option 1 for any other
                        // value. For example, left mode 1 and right mode 0 give the values [option
                        // 2, option 1].
                        String[] options = new String[2];
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        Context context = resolver.context;
                        options[0] = context.getString(R.string.product_settings_button_configuration_option_1);
                        options[1] = context.getString(R.string.product_settings_button_configuration_option_2);
                        List optionList = CollectionsKt.listOf(options);
                        String leftOption = (String) optionList.get(this.device.getButtonModeLeft() == 1 ? 1 : 0);
                        String rightOption = (String) optionList.get(this.device.getButtonModeRight() == 1 ? 1 : 0);
                        FeatureKind kind = FeatureKind.BUTTON_CONFIGURATION;
                        String title = resolver.getTitle(kind);
                        String body = resolver.getBody(kind);
                        List actions = resolver.getActions(kind);
                        List values = Arrays.asList(new String[]{leftOption, rightOption});
                        items.add(new OptionsFeatureItem(kind, title, body, actions, values));
                    }
                    break;
                case BUTTON_MODE_ADVANCED:
                    if (this.device.containsFeature(BeatsDevice.Feature.BUTTON_MODE_ADVANCED)) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.BUTTON_MODE_ADVANCED;
                        String title = resolver.getTitle(kind);
                        // A device that also reports BUTTON_MODE_BASIC gets the basic title, while
                        // the body and actions stay those of BUTTON_MODE_ADVANCED.
                        if (this.device.containsFeature(BeatsDevice.Feature.BUTTON_MODE_BASIC)) {
                            title = resolver.getTitle(FeatureKind.BUTTON_MODE_BASIC);
                        }
                        String body = resolver.getBody(kind);
                        List actions = resolver.getActions(kind);
                        items.add(new OptionsFeatureItem(kind, title, body, actions, new ArrayList<>()));
                    }
                    break;
                case SEAL_TEST:
                    if (this.device.containsFeature(BeatsDevice.Feature.SEAL_TEST)) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        String productName = this.device.getProductName();
                        if (productName == null) {
                            productName = resolver.getDefaultProductName();
                        }
                        FeatureKind kind = FeatureKind.SEAL_TEST;
                        String title = resolver.getTitle(kind);
                        String body = resolver.context.getString(R.string.product_settings_seal_test_body, productName);
                        body.getClass();
                        List actions = resolver.getActions(kind);
                        items.add(new OptionsFeatureItem(kind, title, body, actions, Collections.EMPTY_LIST, Collections.singletonList(4)));
                    }
                    break;
                case CALL_CONTROLS:
                    // The first call-control layout is used only when V2 is absent;
                    // CALL_CONTROLS_V2 handles V2 devices. So at most one of the two layouts
                    // appears, and neither appears during an active sharing mode.
                    if (this.device.containsFeature(BeatsDevice.Feature.END_CALL_CONTROL) && !this.device.containsFeature(BeatsDevice.Feature.END_CALL_CONTROL_V2)) {
                        BeatsDeviceApi current = this.device;
                        current.getClass();
                        // This is the same test as isSharingInactive, written inline.
                        if (!current.containsFeature(BeatsDevice.Feature.SHARING) || current.getSharingMode() == BeatsDevice.SharingMode.NONE || current.getSharingMode() == BeatsDevice.SharingMode.SINGLE) {
                            FeatureKind kind = FeatureKind.CALL_CONTROLS;
                            String[] options = new String[2];
                            BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                            this.device.getEndCallControl();
                            Context context = resolver.context;
                            options[0] = context.getString(R.string.product_settings_call_controls_option_1);
                            options[1] = context.getString(R.string.product_settings_call_controls_option_2);
                            List optionList = CollectionsKt.listOf(options);
                            String answerOption = (String) optionList.get(0);
                            EndCallMode.Companion.getClass();
                            // The answer row always shows option 1. The end-call row uses the
                            // ordinal of the mapped EndCallMode as an index into the two-element
                            // option list, so that ordinal must be 0 or 1.
                            String[] values = {answerOption, (String) optionList.get(EndCallMapper.fromDevice(this.device).ordinal())};
                            String title = resolver.getTitle(kind);
                            String body = resolver.getBody(kind);
                            List actions = resolver.getActions(kind);
                            // The four lists are parallel, one entry per row: displayed value,
                            // style (8 then 0), flag (FALSE then TRUE) and which call control the
                            // row edits.
                            items.add(new OptionsFeatureItem(kind, title, body, actions, Arrays.asList(values), Arrays.asList(new Integer[]{8, 0}), Arrays.asList(new Boolean[]{Boolean.FALSE, Boolean.TRUE}), Arrays.asList(new CallControlType[]{CallControlType.ANSWER_CALL_CONTROL, CallControlType.END_CALL_CONTROL})));
                        }
                    }
                    break;
                case CALL_CONTROLS_V2:
                    if (this.device.containsFeature(BeatsDevice.Feature.END_CALL_CONTROL_V2)) {
                        BeatsDeviceApi current = this.device;
                        current.getClass();
                        // This is the inverse of isSharingInactive; an active sharing mode leaves
                        // the switch without adding the V2 item.
                        if (current.containsFeature(BeatsDevice.Feature.SHARING) && current.getSharingMode() != BeatsDevice.SharingMode.NONE && current.getSharingMode() != BeatsDevice.SharingMode.SINGLE) {
                            break;
                        }
                        String[] options = new String[2];
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        this.device.getEndCallControl();
                        this.device.getMuteControl();
                        FeatureKind kind = FeatureKind.CALL_CONTROLS_V2;
                        Context context = resolver.context;
                        options[0] = context.getString(R.string.product_settings_call_controls_option_1);
                        options[1] = context.getString(R.string.product_settings_call_controls_option_2);
                        List optionList = CollectionsKt.listOf(options);
                        String answerOption = (String) optionList.get(0);
                        int muteControl = this.device.getMuteControl();
                        EndCallPressTarget.Companion.getClass();
                        EndCallPressTarget muteTarget = null;
                        // Finds the press target whose value equals the device's mute setting. An
                        // unmatched value falls back to PRESS_ONCE, so the lookup always yields a
                        // target.
                        for (EndCallPressTarget target : EndCallPressTarget.values()) {
                            if (target.getValue() == muteControl) {
                                muteTarget = target;
                                break;
                            }
                        }
                        if (muteTarget == null) {
                            muteTarget = EndCallPressTarget.PRESS_ONCE;
                        }
                        // The target's ordinal indexes the two-element option list, just as the
                        // end-call mode does below.
                        String muteOption = (String) optionList.get(muteTarget.ordinal());
                        EndCallMode.Companion.getClass();
                        String[] values = {answerOption, muteOption, (String) optionList.get(EndCallMapper.fromDevice(this.device).ordinal())};
                        String title = resolver.getTitle(kind);
                        String body = resolver.getBody(kind);
                        List actions = resolver.getActions(kind);
                        // Same parallel-list layout as the first call-control item, with a mute
                        // row (style 0, flag TRUE) inserted between answer and end-call.
                        items.add(new OptionsFeatureItem(kind, title, body, actions, Arrays.asList(values), Arrays.asList(new Integer[]{8, 0, 0}), Arrays.asList(new Boolean[]{Boolean.FALSE, Boolean.TRUE, Boolean.TRUE}), Arrays.asList(new CallControlType[]{CallControlType.ANSWER_CALL_CONTROL, CallControlType.MUTE_CONTROL, CallControlType.END_CALL_CONTROL})));
                    }
                    break;
                case BUTTON_MODE_ASSISTANT_ANC:
                    if (this.device.containsFeature(BeatsDevice.Feature.BUTTON_MODE_ASSISTANT_ANC)) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        FeatureKind kind = FeatureKind.BUTTON_MODE_ASSISTANT_ANC;
                        String title = resolver.getTitle(kind);
                        String body = resolver.getBody(kind);
                        List actions = resolver.getActions(kind);
                        items.add(new OptionsFeatureItem(kind, title, body, actions, new ArrayList<>()));
                    }
                    break;
                case TONE_VOLUME:
                    if (this.device.containsFeature(BeatsDevice.Feature.TONE_VOLUME)) {
                        BeatsDeviceApi current = this.device;
                        current.getClass();
                        // Tone volume is hidden during an active sharing mode, by the same test as
                        // isSharingInactive.
                        if (current.containsFeature(BeatsDevice.Feature.SHARING) && current.getSharingMode() != BeatsDevice.SharingMode.NONE && current.getSharingMode() != BeatsDevice.SharingMode.SINGLE) {
                            break;
                        }
                        FeatureKind kind = FeatureKind.TONE_VOLUME;
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        Object[] headerArgs = new Object[1];
                        int productId = this.device.getProductId();
                        Context context = resolver.context;
                        ResourceHelper resourceHelper = ResourceHelper.getInstance(context);
                        headerArgs[0] = productId;
                        // Looks up a product-specific header from the name pattern, with the
                        // product id as its argument. A result of 0 falls back to the generic
                        // tone-volume header.
                        int headerRes = resourceHelper.getResourceId("string", "product_settings_tone_volume_header_%d", headerArgs);
                        if (headerRes == 0) {
                            headerRes = R.string.product_settings_tone_volume_header;
                        }
                        String title = StringUtils.getString(context, headerRes);
                        String deviceName = this.device.getDeviceName();
                        // The device name must be non-null here; getClass() throws otherwise.
                        deviceName.getClass();
                        String body = resolver.context.getString(R.string.product_settings_tone_volume_body, deviceName);
                        body.getClass();
                        int toneVolume = this.device.getToneVolume();
                        int toneVolumeMaxValue = this.device.getToneVolumeMaxValue();
                        String alertText = resolver.getStringOrDefault(R.string.tone_volume_alert_text, "");
                        Integer debounceMillis = 100;
                        ToneVolumeItem toneVolumeItem = new ToneVolumeItem(Objects.requireNonNull(kind));
                        toneVolumeItem.title = title;
                        toneVolumeItem.description = body;
                        toneVolumeItem.volume = toneVolume;
                        // Same fixed range as the in-case slider: minimum 15 and step 1, with the
                        // maximum read from the device.
                        toneVolumeItem.minVolume = 15;
                        toneVolumeItem.maxVolume = toneVolumeMaxValue;
                        toneVolumeItem.step = 1;
                        toneVolumeItem.alertText = alertText;
                        toneVolumeItem.debounceMillis = debounceMillis;
                        items.add(toneVolumeItem);
                    }
                    break;
                case AMPLIFY_CONTROL:
                    // The amplify control needs both AMPLIFY group mode and a partner device,
                    // because it shows both names and both volumes.
                    if (this.device.getCurrentGroupMode() == BeatsDevice.GroupMode.AMPLIFY && this.device.getPartnerDevice() != null) {
                        String deviceName = this.device.getDeviceName();
                        String partnerName = this.device.getPartnerDevice().getName();
                        int primaryVolume = this.device.getPrimaryVolume();
                        int secondaryVolume = this.device.getSecondaryVolume();
                        AmplifyControlItem amplifyControlItem = new AmplifyControlItem(FeatureKind.AMPLIFY_CONTROL);
                        amplifyControlItem.deviceName = deviceName;
                        amplifyControlItem.partnerName = partnerName;
                        amplifyControlItem.primaryVolume = primaryVolume;
                        amplifyControlItem.secondaryVolume = secondaryVolume;
                        VarHandle.storeStoreFence();
                        items.add(amplifyControlItem);
                    }
                    break;
                case DJ_CONTROL: {
                    // In DJ group mode, the item lists the local phone as the first source and the
                    // group's source device value as the second. The selected index is 1 when the
                    // source entry is enabled, otherwise 0.
                    ResourceEntry sourceDevice = this.device.getSourceDevice();
                    if (this.device.getCurrentGroupMode() == BeatsDevice.GroupMode.DJ && sourceDevice != null) {
                        ArrayList sources = new ArrayList();
                        String localName = "My Android";
                        // When skipBluetoothLookup is set, the fixed label "My Android" is used.
                        // Otherwise the adapter name is used while Bluetooth is on, and null when
                        // it is off.
                        if (!AppFlags.skipBluetoothLookup) {
                            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                localName = BluetoothAdapter.getDefaultAdapter().getName();
                            } else {
                                localName = null;
                            }
                        }
                        // A null local name leaves the source list empty, so the list holds either
                        // 0 or 2 entries while the selected index is still set.
                        if (localName != null) {
                            sources.add(localName);
                            sources.add(sourceDevice.value);
                        }
                        int selectedSource = sourceDevice.enabled ? 1 : 0;
                        ItemList djControlItem = new ItemList(FeatureKind.DJ_CONTROL);
                        djControlItem.items = sources;
                        djControlItem.count = selectedSource;
                        VarHandle.storeStoreFence();
                        items.add(djControlItem);
                    }
                    break;
                }
                case ABOUT:
                    // The About section is hidden during an active sharing mode.
                    if (isSharingInactive()) {
                        BeatsStringResolver resolver = (BeatsStringResolver) helper.stringResolver;
                        String productName;
                        // A product id that ProductCatalog does not know is shown as "-". A known
                        // product with a null name uses the resolver's default name.
                        if (new ProductCatalog().isKnownProduct(this.device.getProductId())) {
                            productName = this.device.getProductName();
                            if (productName == null) {
                                productName = resolver.getDefaultProductName();
                            }
                        } else {
                            productName = "-";
                        }
                        String serialNumber = this.device.getSerialNumber();
                        String serialNumberLeft = this.device.getSerialNumberLeft();
                        String serialNumberRight = this.device.getSerialNumberRight();
                        // Non-B2P devices (fake ones from BeatsDeviceConfigurator, real ones whose adapter reports
                        // no identification) hold an identification without an ecid: read like none.
                        if (!this.device.containsFeature(BeatsDevice.Feature.MEDIATEK) && this.device.getIdentification() != null && this.device.getIdentification().getEcid() != null && !this.device.getIdentification().getEcid().matches("0+")) {
                            this.device.getIdentification().getClass();
                        }
                        boolean noCase = this.device.containsFeature(BeatsDevice.Feature.NO_CASE);
                        // A non-empty friendly firmware version is preferred over the raw version.
                        // A B2P adapter with no friendly version shows null instead of falling
                        // back to the raw string.
                        boolean hasFriendlyVersion = this.device.getFirmwareVersionFriendly() != null && !this.device.getFirmwareVersionFriendly().equals("");
                        String firmwareVersion = hasFriendlyVersion ? this.device.getFirmwareVersionFriendly() : this.device.getFirmwareVersion();
                        if (this.device.getType() == BeatsBase.AdapterType.B2P && !hasFriendlyVersion) {
                            firmwareVersion = null;
                        }
                        // Update status 0 counts as up to date; loadSettings treats status 1 as an
                        // update being available.
                        boolean upToDate = this.device.getUpdateStatus() == 0;
                        // The previous item's side is captured before `aboutItem` is overwritten;
                        // after the overwrite it could no longer be read.
                        AboutItem previous = this.aboutItem;
                        Side previousSide;
                        if (previous != null) {
                            previousSide = previous.side;
                        } else {
                            previousSide = null;
                        }
                        FeatureKind kind = FeatureKind.ABOUT;
                        Boolean noCaseValue = noCase;
                        AboutItem aboutItem = new AboutItem(kind);
                        aboutItem.productName = productName;
                        aboutItem.firmwareVersion = firmwareVersion;
                        aboutItem.upToDate = upToDate;
                        aboutItem.serialNumber = serialNumber;
                        aboutItem.serialNumberLeft = serialNumberLeft;
                        aboutItem.serialNumberRight = serialNumberRight;
                        aboutItem.noCase = noCaseValue;
                        // The default side is LEFT for devices without a case and CASE otherwise.
                        // A previously selected side then overrides this default.
                        aboutItem.side = noCase ? Side.LEFT : Side.CASE;
                        VarHandle.storeStoreFence();
                        this.aboutItem = aboutItem;
                        // Keep the side the user had selected before the reload.
                        if (previousSide != null) {
                            aboutItem.side = previousSide;
                        }
                        items.add(aboutItem);
                    }
                    break;
                case LISTENING_MODE_ROTATION:
                    // The rotation value is a bit mask: 1 is off, 2 is ANC and 4 is transparency.
                    if (this.device.containsFeature(BeatsDevice.Feature.LISTENING_MODE_ROTATION)) {
                        FeatureKind kind = FeatureKind.LISTENING_MODE_ROTATION;
                        int listeningModeRotation = this.device.getListeningModeRotation();
                        BeatsDeviceApi current = this.device;
                        current.getClass();
                        DeviceSettingsHolder deviceSettingsHolder = new DeviceSettingsHolder(kind);
                        deviceSettingsHolder.manager = current;
                        boolean hasAnc = (listeningModeRotation & 2) > 0;
                        boolean hasOff = (listeningModeRotation & 1) > 0;
                        boolean hasTransparency = (listeningModeRotation & 4) > 0;
                        boolean ancAndOff = hasAnc && hasOff;
                        // All three bits select FullOptions; ANC with off selects OnOff; off with
                        // transparency selects OffTransp; every other combination selects
                        // OnTransp. For example, 7 gives FullOptions, 3 gives OnOff, 5 gives
                        // OffTransp, and 6, 1 or 0 give OnTransp.
                        deviceSettingsHolder.settings = ancAndOff && hasTransparency ? ButtonMode.AdvancedAncFullOptions
                                : ancAndOff ? ButtonMode.AdvancedAncOnOff
                                : hasOff && hasTransparency ? ButtonMode.AdvancedAncOffTransp : ButtonMode.AdvancedAncOnTransp;
                        VarHandle.storeStoreFence();
                        // Kept in a field as well as in the list, so it can be reached without
                        // searching `items`.
                        this.listeningModeItem = deviceSettingsHolder;
                        items.add(deviceSettingsHolder);
                    }
                    break;
                case COMPANION:
                    // The companion section is built by buildCompanionItems.
                    // refreshCompanionSection can later replace just this entry, but only if it
                    // was added here.
                    if (this.device.containsFeature(BeatsDevice.Feature.COMPANION) && isSharingInactive()) {
                        FeatureKind kind = FeatureKind.COMPANION;
                        ArrayList rows = buildCompanionItems();
                        items.add(new CompositeFeatureItem(kind, rows));
                    }
                    break;
                case SHARING_DJ_CONTROL: {
                    BeatsDeviceApi current = this.device;
                    current.getClass();
                    // Shown only for the DJ, AMPLIFY_DJ and STEREO_DJ sharing modes, which are the
                    // modes where an active sharing state is needed rather than excluded.
                    if (current.containsFeature(BeatsDevice.Feature.SHARING) && (current.getSharingMode() == BeatsDevice.SharingMode.DJ
                            || current.getSharingMode() == BeatsDevice.SharingMode.AMPLIFY_DJ
                            || current.getSharingMode() == BeatsDevice.SharingMode.STEREO_DJ)) {
                        ArrayList sources = new ArrayList();
                        String localName = "My Android";
                        if (!AppFlags.skipBluetoothLookup) {
                            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                localName = BluetoothAdapter.getDefaultAdapter().getName();
                            } else {
                                localName = null;
                            }
                        }
                        // As in DJ_CONTROL, the list holds either no sources or exactly two: the
                        // local name and a fixed second-source label.
                        if (localName != null) {
                            sources.add(localName);
                            String secondSource = ((BeatsStringResolver) helper.stringResolver).context.getString(R.string.sharing_music_source_2);
                            secondSource.getClass();
                            sources.add(secondSource);
                        }
                        // The selected index is inverted from the device's active source. For
                        // example, active source 0 selects index 1, and any other value selects
                        // index 0.
                        int selectedSource = this.device.getActiveSource() == 0 ? 1 : 0;
                        SharingDjControlItem sharingDjControlItem = new SharingDjControlItem(FeatureKind.SHARING_DJ_CONTROL);
                        sharingDjControlItem.sources = sources;
                        sharingDjControlItem.selectedSource = selectedSource;
                        VarHandle.storeStoreFence();
                        items.add(sharingDjControlItem);
                    }
                    break;
                }
                case HEART_RATE_SENSOR:
                    // The heart-rate section is one composite item with four rows in fixed order:
                    // title, linked body text, sensor toggle and guide redirect. Each interactive
                    // row has its own presenter action (codes 0, 1 and 2).
                    if (this.device.containsFeature(BeatsDevice.Feature.HEART_RATE_SENSOR)) {
                        FeatureKind kind = FeatureKind.HEART_RATE_SENSOR;
                        TitleRow titleRow = new TitleRow(ItemType.TITLE, null);
                        titleRow.textRes = R.string.product_settings_heart_rate_sensor_header;
                        VarHandle.storeStoreFence();
                        PresenterAction linkAction = new PresenterAction(0);
                        linkAction.presenter = this;
                        VarHandle.storeStoreFence();
                        List links = Collections.singletonList(linkAction);
                        links.getClass();
                        SpannableDescriptorRow bodyRow = new SpannableDescriptorRow(ItemType.SPANNABLE_DESCRIPTOR, null);
                        bodyRow.textRes = R.string.product_settings_heart_rate_sensor_body;
                        bodyRow.links = links;
                        VarHandle.storeStoreFence();
                        BeatsDeviceApi current = this.device;
                        current.getClass();
                        int hrsState = current.getHrsState();
                        SealStatus.Companion.getClass();
                        // The sensor counts as on for every heart-rate state except one that maps
                        // to DISABLED.
                        boolean sensorEnabled = SealStatusCompanion.fromValue(hrsState) != SealStatus.DISABLED;
                        PresenterAction toggleAction = new PresenterAction(1);
                        toggleAction.presenter = this;
                        VarHandle.storeStoreFence();
                        HandlerToggleRow toggleRow = new HandlerToggleRow(R.string.product_settings_heart_rate_sensor_on, R.string.product_settings_heart_rate_sensor_off, sensorEnabled, true, R.id.toggle_hrm, toggleAction);
                        // The toggle row gets a Handler bound to the main looper, so work it posts
                        // runs on the UI thread.
                        toggleRow.handler = new Handler(Looper.getMainLooper());
                        VarHandle.storeStoreFence();
                        PresenterAction guideAction = new PresenterAction(2);
                        guideAction.presenter = this;
                        VarHandle.storeStoreFence();
                        RedirectRow redirectRow = new RedirectRow(ItemType.REDIRECT, guideAction);
                        redirectRow.titleRes = R.string.product_settings_heart_rate_sensor_guide;
                        redirectRow.subtitleRes = R.string.empty;
                        redirectRow.showChevron = true;
                        VarHandle.storeStoreFence();
                        items.add(new CompositeFeatureItem(kind, Arrays.asList(new SettingsRow[]{titleRow, bodyRow, toggleRow, redirectRow})));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the position of the first item whose kind matches, or -1 if there is none. Every
     * element is cast to FeatureItem, so the list must hold only FeatureItem instances.
     */
    public final int indexOf(FeatureKind featureKind) {
        ArrayList items = this.items;
        for (int i = 0; i < items.size(); i++) {
            if (((FeatureItem) items.get(i)).kind == featureKind) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns true when the device has no SHARING feature, or when its sharing mode is NONE or
     * SINGLE. Any other mode counts as active sharing. Throws if `device` is null.
     */
    public final boolean isSharingInactive() {
        BeatsDeviceApi current = this.device;
        current.getClass();
        if (!current.containsFeature(BeatsDevice.Feature.SHARING) || current.getSharingMode() == BeatsDevice.SharingMode.NONE || current.getSharingMode() == BeatsDevice.SharingMode.SINGLE) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds only the companion rows and swaps them into `items` at the existing position, then
     * tells the fragment to redraw that single index. If the section was never added, for example
     * because sharing was active at load time, nothing changes.
     */
    public final void refreshCompanionSection() {
        ArrayList items = this.items;
        FeatureKind featureKind = FeatureKind.COMPANION;
        if (this.device != null && this.fragment != null) {
            ArrayList rows = buildCompanionItems();
            int index = indexOf(featureKind);
            if (index != -1) {
                CompositeFeatureItem section = new CompositeFeatureItem(featureKind, rows);
                items.set(index, section);
                this.fragment.updateItem(section, index);
            }
        }
        int index = indexOf(featureKind);
        if (index != -1) {
            CompositeFeatureItem current = (CompositeFeatureItem) items.get(index);
        }
    }

    /**
     * Asks the host activity, if present, to broadcast a device refresh, then rebuilds and
     * publishes the list through loadSettings.
     */
    public final void refreshDeviceAndLoadSettings() {
        SettingsActivity settingsActivity = this.settingsActivity;
        if (settingsActivity != null) {
            settingsActivity.sendRefreshDeviceBroadcast(this.device);
        }
        loadSettings();
    }

    /**
     * Full load: requires both fragment and device. It registers the state listener, rebuilds the
     * items, restarts observation on a shown SharingModeFragment, may prepend an update-available
     * item, and then hands the list to the fragment on the UI thread.
     */
    public final void loadSettings() {
        ArrayList items = this.items;
        if (this.fragment != null) {
            BeatsDeviceApi current = this.device;
            if (current != null) {
                current.setStateUpdateListener(this.viewActionDispatcher);
                loadFeatureItems();
                BaseActivity hostActivity = this.settingsActivity;
                if (hostActivity != null) {
                    // Only a SharingModeFragment in the container is told to observe again; any
                    // other fragment, or none, is left alone.
                    Fragment shownFragment = hostActivity.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
                    if (shownFragment instanceof SharingModeFragment) {
                        ((SharingModeFragment) shownFragment).launchObserve();
                    }
                }
                // Update status 1 triggers the update-available check. The extra fragment checks
                // allow for the fragment being detached while the earlier steps ran.
                if (this.device.getUpdateStatus() == 1 && this.fragment != null) {
                    Firmware firmware = this.firmwareUpdateManager.getFirmware(this.device);
                    // A version cached for this serial number takes priority over the version of
                    // the firmware from FirmwareUpdateManager.
                    Firmware cachedFirmware = this.devicePreferences.getFirmware(this.device.getSerialNumber());
                    String version;
                    if (cachedFirmware != null) {
                        version = cachedFirmware.getVersion();
                    } else {
                        version = null;
                    }
                    if (version == null) {
                        version = firmware != null ? firmware.getVersion() : null;
                    }
                    // Needs firmware from the manager and a non-empty list; an empty list means no
                    // update item is added, even if an update exists.
                    if (firmware != null && this.fragment != null && !items.isEmpty()) {
                        FeatureKind firstKind = ((FeatureItem) items.get(0)).kind;
                        FeatureKind featureKind = FeatureKind.UPDATE_AVAILABLE;
                        // Prevents a second update item when the head of the list already is one.
                        boolean alreadyShown = firstKind.equals(featureKind);
                        BeatsDeviceApi updatingDevice = this.device;
                        // The update item is added only when the device asks to show updates, no
                        // sharing is active, and the update needs the user's consent.
                        if (updatingDevice != null && updatingDevice.shouldShowUpdate() && !alreadyShown && isSharingInactive() && UpdateModeResolver.requiresUserConsent(this.device)) {
                            BeatsStringResolver resolver = (BeatsStringResolver) this.broadcastHelper.stringResolver;
                            String productName = this.device.getProductName();
                            Object[] args = {version, productName == null ? resolver.getDefaultProductName() : productName};
                            String title = resolver.getTitle(featureKind);
                            // Version must be non-null here, either from the cache or from the
                            // manager's firmware; getClass() throws otherwise.
                            version.getClass();
                            String body = resolver.context.getString(R.string.product_settings_product_update_available_body, args);
                            body.getClass();
                            List actions = resolver.getActions(featureKind);
                            // Inserted at index 0, which shifts every other item down by one.
                            // Indexes found before this insertion no longer match.
                            items.add(0, new OptionsFeatureItem(featureKind, title, body, actions, Collections.EMPTY_LIST, Collections.singletonList(4)));
                        }
                    }
                }
                SettingsFragment settingsFragment = this.fragment;
                settingsFragment.getClass();
                // The runnable is built with code 11 and carries the fragment and the shared list.
                TaskRunnable2 tt = new TaskRunnable2(11);
                tt.payload = settingsFragment;
                tt.argument = items;
                VarHandle.storeStoreFence();
                Activity activity = settingsFragment.getActivity();
                // runOnUiThread runs the task at once when already on the UI thread, and otherwise
                // posts it. A detached fragment has no activity, so nothing is delivered.
                if (activity != null) {
                    activity.runOnUiThread(tt);
                }
            }
        }
    }

    /**
     * A lighter reload than loadSettings. It sends the refresh broadcast and rebuilds and
     * publishes the list, but registers no listener, does not nudge SharingModeFragment, and never
     * adds the update item. It requires `device` to be set, since loadFeatureItems dereferences
     * it.
     */
    public final void refreshSettings() {
        SettingsActivity settingsActivity = this.settingsActivity;
        if (settingsActivity != null) {
            settingsActivity.sendRefreshDeviceBroadcast(this.device);
        }
        if (this.fragment != null) {
            loadFeatureItems();
            SettingsFragment settingsFragment = this.fragment;
            ArrayList items = this.items;
            settingsFragment.getClass();
            TaskRunnable2 tt = new TaskRunnable2(11);
            tt.payload = settingsFragment;
            tt.argument = items;
            VarHandle.storeStoreFence();
            Activity activity = settingsFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(tt);
            }
        }
    }
}
