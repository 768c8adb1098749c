/*
 * Publishes the state of one connected device to the UI through MutableLiveData fields, several of
 * which the initializer aliases to a single object. The device is held in beatsDevice, which must
 * be assigned before getBeatsDevice, hasSpecialColor or updateBatteryState run. startObserving
 * checks for the device itself and then launches a coroutine on the main dispatcher.
 * updateBatteryState reads the device's own battery and the shared one, orders them by sharing
 * mode and channel, and posts the list to batteryStatesLive; onSharedDeviceLoaded reuses it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import kotlinx.coroutines.CoroutineScope;
import com.apple.vienna.v4.coreutil.model.data.Color;

import java.util.ArrayList;

/**
 * View model that exposes the connected device's battery, sharing and color state through
 * MutableLiveData fields.
 */
public final class BeatsBatteryViewModel extends ViewModel implements Authenticator {
    public MutableLiveData connected;
    public MutableLiveData nameLive;
    public MutableLiveData productState;
    public MutableLiveData channelLive;
    public MutableLiveData batteryStatesLive;
    public MutableLiveData ancLive;
    public MutableLiveData modeLive;
    public MutableLiveData eqLive;
    public MutableLiveData leftLevel;
    public MutableLiveData leftCharging;
    public MutableLiveData rightLevel;
    public MutableLiveData rightCharging;
    public MutableLiveData caseLevel;
    public MutableLiveData chargingState;
    public MutableLiveData caseCharging;
    public MutableLiveData sharingState;
    public MutableLiveData colorState;
    public ResourceHelper uiState;
    public ConnectionManagerHandle colorCatalog;
    public ScreenHolder colorTable;
    public ScreenHolder colorResolver;
    public MutableLiveData serialLive;
    public MutableLiveData firmwareLive;
    public MutableLiveData pairingLive;
    public MutableLiveData noiseLive;
    public MutableLiveData volumeLive;
    public MutableLiveData sharingLive;
    public MutableLiveData transparencyLive;
    public AccessibilityNodeManager preferences;
    public DeviceInfo sharingJob;
    public BroadcastHelper deviceManager;
    public AppContainer deviceRepository;
    public DelegatingCallback analytics;
    public DeviceModelMapper stateProvider;
    /**
     * Stays null until assigned from outside, and reads through getBeatsDevice fail until then.
     */
    public BeatsDeviceApi beatsDevice;
    /** Set while the device works on a sharing mode request (ActionDispatcher2 kind 4). */
    public MutableLiveData loading;

    /*
     * The live values start empty. Some are published under one name and observed under another
     * (the sharing card observes serialLive, sharingLive, leftLevel, caseLevel, rightCharging,
     * firmwareLive and pairingLive),
     * so those pairs are one object.
     */
    {
        connected = new MutableLiveData();
        productState = new MutableLiveData();
        ancLive = new MutableLiveData();
        chargingState = new MutableLiveData();
        caseCharging = new MutableLiveData();
        sharingState = new MutableLiveData();
        colorState = new MutableLiveData();
        // The sharing card's loading dialog: modeLive asks to show it and eqLive to dismiss it
        // (SettingsCallback kinds 7 and 10 observe them as firmwareLive and pairingLive).
        modeLive = firmwareLive = new MutableLiveData();
        eqLive = pairingLive = new MutableLiveData();
        noiseLive = new MutableLiveData();
        volumeLive = new MutableLiveData();
        transparencyLive = new MutableLiveData();
        loading = new MutableLiveData();
        batteryStatesLive = serialLive = new MutableLiveData();
        nameLive = sharingLive = new MutableLiveData();
        channelLive = leftLevel = new MutableLiveData();
        rightLevel = caseLevel = new MutableLiveData();
        leftCharging = rightCharging = new MutableLiveData();
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException naming beatsDevice when the field is
     * null, so callers never receive null.
     */
    public final BeatsDeviceApi getBeatsDevice() {
        BeatsDeviceApi device = this.beatsDevice;
        if (device == null) {
            Intrinsics.throwUninitializedPropertyAccessException("beatsDevice");
            throw null;
        }

        return device;
    }

    /**
     * Looks up the color entry for the device's product id and color code in the DeviceRepository
     * held by colorTable. The result is true only when an entry exists and its mobile color style
     * is 1, and false for an unknown combination.
     */
    public final boolean hasSpecialColor() {
        BeatsDeviceApi device = this.getBeatsDevice();
        ScreenHolder repoProvider = this.colorTable;
        int productId = device.getProductId();
        int colorCode = device.getDeviceColor();
        DeviceRepository repository = (DeviceRepository) repoProvider.target;
        Color colorInfo = repository.colors.lookup(productId, colorCode);
        return colorInfo != null && (colorInfo.getColorStyleMobile() == 1);
    }

    /**
     * An early call with no device set has no effect. Otherwise it launches DeviceSyncCoroutine2
     * in the view model scope on the main dispatcher, so the job is cancelled when the view model
     * is cleared.
     */
    public final void startObserving() {
        if (this.beatsDevice == null) {
            return;
        }

        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new DeviceSyncCoroutine2(this, null), 2);
    }

    /**
     * Every update here goes through LiveData.setValue, so this method has to run on the main
     * thread.
     */
    public final void updateBatteryState() {
        BeatsDeviceApi device = this.getBeatsDevice();
        ArrayList batteries = new ArrayList();
        BatteryPair battery = new BatteryPair(device.getBatteryLevel(), device.isBatteryCharging());
        BatteryPair sharingBattery = null;
        // Only charge state 2 counts as charging; every other value publishes false.
        if (device.getChargeState() == 2) {
            this.chargingState.setValue(true);
        } else {
            this.chargingState.setValue(false);
        }

        // The shared battery comes from the second element of the sharing-mode battery info, and
        // its charging flag is true only for BatteryState.CHARGING.
        if (device.getBatteryInfoSharingMode() != null) {
            if (device.getBatteryInfoSharingMode().second != null) {
                sharingBattery = new BatteryPair(device.getBatteryInfoSharingMode().second.level, device.getBatteryInfoSharingMode().second.state.equals(BatteryState.CHARGING));
            }
        }

        // When no shared battery is reported, a placeholder of level 99, not charging, fills the
        // second slot.
        if (sharingBattery == null) {
            sharingBattery = new BatteryPair(99, false);
        }

        BeatsDevice.SharingMode sharingMode = device.getSharingMode();
        SharingChannel sharingChannel = device.getSharingChannel();

        // In stereo sharing the right channel holds this device's battery, so the pair is swapped
        boolean swap = false;
        if (sharingMode == BeatsDevice.SharingMode.STEREO && sharingChannel != null && sharingChannel.left == SharingChannelType.RIGHT) {
            swap = true;
        }

        // Example: in stereo with the channel's left set to RIGHT, an own battery of (80,
        // charging) and a shared one of (50, not charging) are published as [(50, false), (80,
        // true)].
        if (swap) {
            BatteryPair temp = battery;
            battery = sharingBattery;
            sharingBattery = temp;
        }

        batteries.add(battery);
        // DJ mode never swaps, so it publishes only the device's own battery; every other mode
        // publishes two entries.
        if (device.getSharingMode() != BeatsDevice.SharingMode.DJ) {
            batteries.add(sharingBattery);
        }

        int productId = device.getProductId();

        BatteryStateList state = new BatteryStateList();
        state.productId = productId;
        state.batteries = batteries;
        // batteryStatesLive is the same object as serialLive, so observers of either receive this
        // BatteryStateList together with the device's product id.
        this.batteryStatesLive.setValue(state);
    }

    /** The shared device's details are published: its batteries follow. */
    public final void onSharedDeviceLoaded() {
        updateBatteryState();
    }
}
