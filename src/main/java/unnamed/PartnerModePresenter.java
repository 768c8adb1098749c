package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;
import com.apple.vienna.v4.interaction.presentation.components.FeaturesLayout;

import java.util.ArrayList;

/**
 * Presenter of the partner-mode panel (PartnerModeFragment) under the connected-device card and on
 * the settings screen. Each refresh maps the device to its card data and shows the panel of its
 * group mode: the amplify pair, the stereo pair or the DJ image, with its name, features and
 * battery. The device's amplify, stereo and discovery changes refresh it while the panel is shown.
 * With enabled set, the first refresh of a device in a group mode opens that mode's screen.
 */
public final class PartnerModePresenter {
    public final BeatsDeviceApi device;
    public final ResourceHelper resourceHelper;
    public final BroadcastHelper resources;
    public final DeviceModelMapper mapper;
    /** The panel while it is shown (onResume to onPause). */
    public PartnerModeFragment modeView;
    /** The screen that opens group modes. */
    public GroupModeNavigator modeController;
    public boolean active;
    public boolean enabled;
    public boolean cardMode;
    public DeviceInfo deviceInfo;

    public final FlagChangeListener discoveryListener = new FlagChangeListener() {
        @Override
        public void onFlagChanged(boolean value) {
            refreshOnUiThread();
        }
    };

    public final AmplifyListener amplifyListener = new AmplifyListener() {
        @Override
        public void onAmplifyModeChanged(BeatsClient.TwsMode mode) {
            refreshOnUiThread();
        }
    };

    public final StereoListener stereoListener = new StereoListener() {
        @Override
        public void onStereoModeChanged(BeatsClient.TwsMode mode) {
            refreshOnUiThread();
        }
    };

    public PartnerModePresenter(BeatsDeviceApi device, ResourceHelper resourceHelper, BroadcastHelper resources, DeviceModelMapper mapper) {
        this.device = device;
        this.resourceHelper = resourceHelper;
        this.resources = resources;
        this.mapper = mapper;
    }

    public void refreshOnUiThread() {
        PartnerModeFragment view = this.modeView;
        Activity host = view != null ? view.getActivity() : null;
        if (host != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    public void refresh() {
        PartnerModeFragment view = this.modeView;
        if (view == null || device == null) {
            return;
        }
        active = true;
        BeatsDevice.GroupMode groupMode = device.getCurrentGroupMode();
        if (enabled && groupMode != null && groupMode != BeatsDevice.GroupMode.NONE && modeController != null) {
            enabled = false;
            modeController.openGroupMode(groupMode);
        }
        deviceInfo = mapper.toDeviceInfo(device, null, null, null, null);
        BindingHolder binding = view.binding;
        if (binding == null) {
            return;
        }
        ((View) binding.amplifyContainer).setVisibility(groupMode == BeatsDevice.GroupMode.AMPLIFY ? View.VISIBLE : View.GONE);
        ((View) binding.stereoContainer).setVisibility(groupMode == BeatsDevice.GroupMode.STEREO ? View.VISIBLE : View.GONE);
        ((View) binding.djImage).setVisibility(groupMode == BeatsDevice.GroupMode.DJ ? View.VISIBLE : View.GONE);
        ((TextView) binding.deviceGroupName).setText(device.getDeviceName());
        ((FeaturesLayout) ((WakeLockManager) binding.features).featuresLayout).setFeatures(deviceInfo.features);
        ArrayList<BatteryItem> batteries = new ArrayList<>();
        boolean charging = device.isBatteryCharging();
        batteries.add(new BatteryItem(device.getBatteryLevel(), true, charging ? BatteryState.CHARGING.name() : BatteryState.DISCHARGING.name()));
        ((BatteryLayout) binding.batteryLayout).setBatteryList(new BatteryList(device.getProductId(), batteries));
    }

    /**
     * A group mode can be set up straight away when the device is in no group or in DJ mode (the
     * pairing screen asks before leaving DJ mode); in the other stereo/amplify pair it must be broken
     * first.
     */
    public boolean isModeAvailable(BeatsDevice.GroupMode mode) {
        BeatsDevice.GroupMode current = device != null ? device.getCurrentGroupMode() : null;
        return current == BeatsDevice.GroupMode.NONE || current == BeatsDevice.GroupMode.DJ;
    }

    /** A mode that is not available yet: the screen shows the pair in use, where it can be broken. */
    public void requestMode(BeatsDevice.GroupMode mode) {
        if (modeController != null) {
            modeController.showCurrentMode();
        }
    }
}
