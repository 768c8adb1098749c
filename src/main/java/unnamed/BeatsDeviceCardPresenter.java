/*
 * Builds the product card for one Beats device and pushes it, along with battery data and
 * noise-control options, to an attached BeatsCardFragment. refresh reads the device's group and
 * sharing modes. An ungrouped device in single or no sharing mode gets a DeviceInfo from
 * cardFactory, then battery data, then the listening-mode choices from updateAncOptions. A grouped
 * or shared device instead updates bottomSheet or settingsScreen. Each UI update is wrapped in a
 * small task object holding the fragment and its payload, which is handed to runOnUiThreadSafely.
 * The public fields eventSink, bottomSheet and settingsScreen are assigned outside this class, and
 * nothing reaches the fragment while eventSink is null.
 */
package unnamed;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Timer;

public final class BeatsDeviceCardPresenter {
    public final BeatsCardListener batteryListener;
    public Timer timer;
    public final BeatsCardObserver sharingListener;
    public final BeatsCardCallback featureListener;
    public final BeatsCardListener groupListener;
    public final BeatsCardCallback modeListener;
    public SettingsActivity settingsScreen;
    public CardCallback host;
    /**
     * Last DeviceInfo built by refresh; it is stored even when no fragment is attached to receive
     * it.
     */
    public DeviceInfo card;
    public final BeatsCardHandler untetheredListener;
    public final BeatsCardWatcher listeningModeListener;
    public final DeviceCatalog colorRepository;
    /**
     * Prefixes the simple class name with "vienna_", giving "vienna_BeatsDeviceCardPresenter".
     */
    public final String tag;
    public final ResourceHelper productInfo;
    public BeatsDeviceApi device;
    public final BroadcastHelper resources;
    public final DeviceModelMapper cardFactory;
    public final BeatsCardHandler productListener;
    public GroupModeView bottomSheet;
    public final PresenterTask deviceListener;
    /**
     * While this is null, refresh and updateAncOptions still read the device but send nothing to
     * the UI.
     */
    public BeatsCardFragment eventSink;

    public BeatsDeviceCardPresenter(
            BeatsDeviceApi beatsDevice,
            ResourceHelper deviceProductInfo,
            BroadcastHelper deviceResourceHelper,
            DeviceModelMapper beatsCardFactory,
            DeviceCatalog beatsProductColorRepository) {
        this.tag = "vienna_".concat(BeatsDeviceCardPresenter.class.getSimpleName());
        // Each listener gets its back-reference before it is stored in a final field. The
        // storeStoreFence keeps that store from being reordered after the field write, so a thread
        // that sees the listener through the field also sees its presenter. Roles sharing a type,
        // such as battery and group, still get separate instances.
        BeatsCardListener cardListener = new BeatsCardListener();
        cardListener.presenter = this;
        VarHandle.storeStoreFence();
        this.batteryListener = cardListener;
        BeatsCardCallback cardCallback = new BeatsCardCallback();
        cardCallback.presenter = this;
        VarHandle.storeStoreFence();
        this.modeListener = cardCallback;
        BeatsCardObserver cardObserver = new BeatsCardObserver();
        cardObserver.presenter = this;
        VarHandle.storeStoreFence();
        this.sharingListener = cardObserver;
        PresenterTask presenterTask = new PresenterTask(1);
        presenterTask.target = this;
        VarHandle.storeStoreFence();
        this.deviceListener = presenterTask;
        BeatsCardHandler cardHandler = new BeatsCardHandler();
        cardHandler.presenter = this;
        VarHandle.storeStoreFence();
        this.untetheredListener = cardHandler;
        BeatsCardListener groupCardListener = new BeatsCardListener();
        groupCardListener.presenter = this;
        VarHandle.storeStoreFence();
        this.groupListener = groupCardListener;
        BeatsCardWatcher cardWatcher = new BeatsCardWatcher();
        cardWatcher.target = this;
        VarHandle.storeStoreFence();
        this.listeningModeListener = cardWatcher;
        BeatsCardCallback featureCallback = new BeatsCardCallback();
        featureCallback.presenter = this;
        VarHandle.storeStoreFence();
        this.featureListener = featureCallback;
        BeatsCardHandler productHandler = new BeatsCardHandler();
        productHandler.presenter = this;
        VarHandle.storeStoreFence();
        this.productListener = productHandler;
        // device is the only non-final dependency. refresh checks it for null, but hasColorOption
        // and updateAncOptions dereference it directly.
        this.device = beatsDevice;
        this.productInfo = deviceProductInfo;
        this.resources = deviceResourceHelper;
        this.cardFactory = beatsCardFactory;
        this.colorRepository = beatsProductColorRepository;
    }

    /**
     * Looks up the color variant for the device's product id and color. It returns TRUE only when
     * a variant is found and its mobile color style is 1; a missing variant gives FALSE, so the
     * result is never null.
     */
    public final Boolean hasColorOption() {
        DeviceCatalog beatsProductColorRepository = this.colorRepository;
        // Calling getClass on the repository throws NullPointerException here if it is null,
        // before any device lookup.
        beatsProductColorRepository.getClass();
        int productId = this.device.getProductId();
        int deviceColor = this.device.getDeviceColor();
        Color colorVariant =
                beatsProductColorRepository.cache.getColor(productId, deviceColor);
        return Boolean.valueOf(colorVariant != null && colorVariant.getColorStyleMobile() == 1);
    }

    /**
     * Does nothing when device is null. Otherwise it takes exactly one of three paths: the full
     * card push, the group bottom-sheet update, or the sharing layout on the settings screen.
     */
    public final void refresh() {
        if (this.device != null) {
            BeatsDevice.GroupMode currentGroupMode = this.device.getCurrentGroupMode();
            BeatsDevice.GroupMode noGroupMode = BeatsDevice.GroupMode.NONE;
            // The product card is only shown for a device that is neither grouped nor shared.
            if (currentGroupMode == noGroupMode
                    && (this.device.getSharingMode() == BeatsDevice.SharingMode.SINGLE
                            || this.device.getSharingMode() == BeatsDevice.SharingMode.NONE)) {
                int productId = this.device.getProductId();
                int deviceColor = this.device.getDeviceColor();
                ResourceHelper beatsProductInfo = this.productInfo;
                String textVariantName = beatsProductInfo.getText(productId, deviceColor);
                String colorVariantName =
                        beatsProductInfo.getColorName(productId, deviceColor);
                // The hex code comes from a catalog created from productInfo's context, not from
                // the colorRepository field that hasColorOption uses. A missing variant passes a
                // null colorCode to the factory.
                Color colorVariant =
                        DeviceCatalog.create(beatsProductInfo.context)
                                .cache.getColor(productId, deviceColor);
                String colorCode = colorVariant != null ? colorVariant.getColorHex() : null;
                // Devices with the SHARING feature get the themed info, which also carries the
                // hasColorOption flag; both factory calls pass null as the second argument.
                if (this.device
                        .getFeatureList()
                        .contains(BeatsDevice.Feature.SHARING)) {
                    this.card =
                            this.cardFactory.toThemedDeviceInfo(
                                    this.device,
                                    null,
                                    textVariantName,
                                    colorVariantName,
                                    colorCode,
                                    hasColorOption());
                } else {
                    this.card =
                            this.cardFactory.toDeviceInfo(
                                    this.device,
                                    null,
                                    textVariantName,
                                    colorVariantName,
                                    colorCode);
                }
                BeatsCardFragment beatsCardFragment = this.eventSink;
                if (beatsCardFragment != null) {
                    DeviceInfo cardData = this.card;
                    FragmentTask cardTask = new FragmentTask(14);
                    cardTask.target = beatsCardFragment;
                    cardTask.payload = cardData;
                    VarHandle.storeStoreFence();
                    beatsCardFragment.runOnUiThreadSafely(cardTask);
                    // Untethered devices send the holder from getUntetheredInfo; others send a
                    // BeatsBattery built from level and charging flag. Both tasks also carry the
                    // product id.
                    boolean untethered =
                            this.device.containsFeature(BeatsDevice.Feature.UNTETHERED);
                    BeatsCardFragment beatsCardFragment2 = this.eventSink;
                    if (untethered) {
                        BatteryStatusHolder untetheredInfo =
                                this.device.getUntetheredInfo();
                        int productId2 = this.device.getProductId();
                        FragmentPayloadTask untetheredTask = new FragmentPayloadTask(3);
                        untetheredTask.target = beatsCardFragment2;
                        untetheredTask.payload = untetheredInfo;
                        untetheredTask.intArgument = productId2;
                        VarHandle.storeStoreFence();
                        beatsCardFragment2.runOnUiThreadSafely(untetheredTask);
                    } else {
                        BeatsBattery beatsBattery =
                                new BeatsBattery(
                                        this.device.getBatteryLevel(),
                                        this.device.isBatteryCharging());
                        int productId3 = this.device.getProductId();
                        FragmentPayloadTask batteryTask = new FragmentPayloadTask(4);
                        batteryTask.target = beatsCardFragment2;
                        batteryTask.payload = beatsBattery;
                        batteryTask.intArgument = productId3;
                        VarHandle.storeStoreFence();
                        beatsCardFragment2.runOnUiThreadSafely(batteryTask);
                    }
                    // ANC options are sent only on this path, after the card and battery tasks
                    // have been queued.
                    updateAncOptions();
                    return;
                }
                return;
            }
            // Reached for grouped or shared devices. For example, group mode NONE with a sharing
            // mode other than SINGLE or NONE skips the bottom-sheet test and goes to the settings
            // branch.
            if (this.eventSink != null
                    && this.bottomSheet != null
                    && this.device.getCurrentGroupMode() != noGroupMode) {
                // A grouped device updates only the sheet. If bottomSheet is null, a grouped
                // device falls through to the settings branch instead.
                this.bottomSheet.update();
            } else if (this.eventSink != null && this.settingsScreen != null) {
                // The sharing layout is requested only for SHARING devices whose mode is neither
                // NONE nor SINGLE.
                if (this.device.containsFeature(BeatsDevice.Feature.SHARING)
                        && this.device.getSharingMode() != BeatsDevice.SharingMode.NONE
                        && this.device.getSharingMode() != BeatsDevice.SharingMode.SINGLE) {
                    this.settingsScreen.showSharingLayoutIfNeeded();
                }
            }
        }
    }

    /**
     * Requires a non-null device and does nothing when the device lacks the ANC feature. It builds
     * the noise-control choices and sends them, followed by the current listening mode.
     */
    public final void updateAncOptions() {
        if (this.device.containsFeature(BeatsDevice.Feature.ANC)) {
            BroadcastHelper beatsResourceHelper = this.resources;
            boolean containsTransparency =
                    this.device.containsFeature(BeatsDevice.Feature.TRANSPARENCY);
            DrawableProvider deviceDrawable =
                    (DrawableProvider) beatsResourceHelper.drawableProvider;
            BeatsStringResolver beatsStringResolver =
                    (BeatsStringResolver) beatsResourceHelper.stringResolver;
            // getClass throws NullPointerException here when the drawable provider is null.
            deviceDrawable.getClass();
            // The third argument is the mode value: 0 for off, 1 for on, 2 for aware. Off and
            // aware use the same number for their getAncLabel label.
            SlidingStateItem ancOff =
                    new SlidingStateItem(
                            beatsStringResolver.getAncLabel(0),
                            R.drawable.ic_feature_anc_off,
                            0);
            // The on label comes from a string resource, with null as its default.
            SlidingStateItem ancOn =
                    new SlidingStateItem(
                            beatsStringResolver.getStringOrDefault(
                                    R.string.product_cards_anc_on_button,
                                    null),
                            R.drawable.ic_feature_anc_on,
                            1);
            SlidingStateItem ancAware =
                    new SlidingStateItem(
                            beatsStringResolver.getAncLabel(2),
                            R.drawable.ic_feature_anc_aware,
                            2);
            ArrayList arrayList = new ArrayList();
            // On is always listed before off. Aware is added only when TRANSPARENCY is also
            // supported, so an ANC plus TRANSPARENCY device gets three items and an ANC-only
            // device gets two.
            if (containsTransparency) {
                arrayList.add(ancOn);
                arrayList.add(ancOff);
                arrayList.add(ancAware);
            } else {
                arrayList.add(ancOn);
                arrayList.add(ancOff);
            }
            BeatsCardFragment beatsCardFragment = this.eventSink;
            if (beatsCardFragment != null) {
                // The option list is queued first, then the value from getListeningMode in a
                // separate task; both are skipped when eventSink is null.
                FragmentTask optionsTask = new FragmentTask(15);
                optionsTask.target = beatsCardFragment;
                optionsTask.payload = arrayList;
                VarHandle.storeStoreFence();
                beatsCardFragment.runOnUiThreadSafely(optionsTask);
                BeatsCardFragment beatsCardFragment2 = this.eventSink;
                int listeningModeValue = this.device.getListeningMode();
                FragmentIntTask modeTask = new FragmentIntTask(1);
                modeTask.target = beatsCardFragment2;
                modeTask.intArgument = listeningModeValue;
                VarHandle.storeStoreFence();
                beatsCardFragment2.runOnUiThreadSafely(modeTask);
            }
        }
    }
}
