/*
 * Shows the connected device's card: onCreateView picks a layout by product id, host activity and
 * features, and onViewCreated binds whichever views that layout has and attaches the listeners
 * made in the constructor. onResume points the presenter at the device currently reported by
 * ConnectionManager and attaches listeners by feature, and onPause removes them. The presenter's
 * device and eventSink fields are the shared state: both are set on resume, and eventSink is
 * cleared on pause. UI work goes through runOnUiThreadSafely, and a main-looper Handler keeps at
 * most one delayed task after the heart rate warning. filterSharingList trims the sharing feature
 * list according to the device's sharing mode.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;
import com.apple.vienna.v4.interaction.presentation.components.FeaturesLayout;
import com.apple.vienna.v4.interaction.presentation.components.HeartRateView;
import com.apple.vienna.v4.interaction.presentation.components.SharingFeaturesLayout;
import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The fragment responsible for showing the beats device card
 */
public class BeatsCardFragment extends BaseFragment2 {

    // UI Components
    public BeatsImageView deviceImageView;
    /**
     * Views are looked up by id in whichever layout onCreateView inflated, so any id that layout
     * lacks leaves its field null.
     */
    public TextView deviceNameText;
    public SlidingStateLayout slidingStateLayout;
    public BatteryLayout batteryLayout;
    public FeaturesLayout featuresLayout;
    public SharingFeaturesLayout sharingFeaturesLayout;
    public ConstraintLayout chargingOutViewLayout;
    public ImageView chargingOutView;
    public HeartRateView heartRateView;
    public TextView heartRateWarningText;
    public Space spaceForHeartRate;
    public TextView updateAvailableText;
    public ImageView updateAvailableImage;

    /**
     * The side and 25 image views are read in onViewCreated like the others, and may be null for
     * layouts without them.
     */
    public BeatsImageView deviceImageViewLeft;
    public BeatsImageView deviceImageViewRight;

    public BeatsImageView deviceImageViewLeft25;
    public BeatsImageView deviceImageViewRight25;

    public View updateAvailableClickView;
    public View pendingUpdateView;

    /**
     * onResume and onPause dereference this without a null check, so it must be set before the
     * fragment resumes.
     */
    public BeatsDeviceCardPresenter presenter;

    // Handler and task posted with a delay after the heart rate warning is shown
    public Handler uiHandler = null;
    /**
     * Set together with uiHandler by showHeartRateWarning and cleared together by
     * cancelPendingRunnable; both non-null means a delayed task may still be queued.
     */
    public Runnable pendingRunnable = null;

    /**
     * Rebuilt on every onCreateView; its drawableProvider supplies the Context used to look up
     * product-specific layouts.
     */
    public BroadcastHelper cardBuilder;

    private static final String TAG = "vienna_".concat(BeatsCardFragment.class.getSimpleName());

    /**
     * Each listener is created once per fragment instance, so the same objects are reattached each
     * time the view is recreated.
     */
    public final FragmentClickListener updateClickListener;
    public final ModeSelector2 featureClickListener;
    public final ScreenHolder sharingClickListener;
    public final ConfigHolder3 stateChangedListener;
    public final ModeSelector2 unusedFeatureListener;

    /**
     * Registered through register(getContext()) on each resume and unregistered from the
     * LocalBroadcastManager on each pause; the same instance must be used for both.
     */
    public final ManagerListener managerListener;

    public static final int DEFAULT_STATE = 0;

    /**
     * Each helper gets this fragment through a public field right after construction, which must
     * happen before any of them can be invoked.
     */
    public BeatsCardFragment() {
        FragmentCallback managerCallback = new FragmentCallback(6);
        managerCallback.target = this;
        managerListener = new ManagerListener(managerCallback);
        updateClickListener = new FragmentClickListener(1);
        updateClickListener.fragment = this;
        featureClickListener = new ModeSelector2();
        featureClickListener.owner = this;
        sharingClickListener = new ScreenHolder(16);
        sharingClickListener.target = this;
        stateChangedListener = new ConfigHolder3();
        stateChangedListener.config = this;
        unusedFeatureListener = new ModeSelector2();
        unusedFeatureListener.owner = this;
    }

    // Image layouts of the device card
    public enum ImageLayout {
        DEFAULT,
        LEFT_RIGHT,
        LEFT25_RIGHT25_RIGHT
    };


    @Override
    public final void onPause() {
        super.onPause();

        // Cleared first, matching onResume, which sets it to this fragment, so the presenter keeps
        // no reference to a paused fragment as its event sink.
        BeatsDeviceCardPresenter beatsDeviceCardPresenter = presenter;
        beatsDeviceCardPresenter.eventSink = null;
        // The ANC and SHARING removals repeat the feature test used in onResume; the other
        // listeners are cleared whenever a device is present, whether or not onResume attached
        // them.
        if (beatsDeviceCardPresenter.device != null) {
            beatsDeviceCardPresenter.device.unsetBatteryListener();
            beatsDeviceCardPresenter.device.setInfoListener(null);
        }
        if (beatsDeviceCardPresenter.device != null && beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.ANC)) {
            beatsDeviceCardPresenter.device.unsetListeningModeListener();
        }
        if (beatsDeviceCardPresenter.device != null) {
            beatsDeviceCardPresenter.device.removeDiscoveryStatusListener();
            beatsDeviceCardPresenter.device.unsetPeersListener();
            // The same deviceListener instance passed to setSourceListener must be passed here, so
            // the presenter field must not be replaced between resume and pause.
            beatsDeviceCardPresenter.device.removeSourceListener(beatsDeviceCardPresenter.deviceListener);
        }
        if (beatsDeviceCardPresenter.device != null && beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.SHARING)) {
            beatsDeviceCardPresenter.device.unsetSharingNotifyListener();
        }

        if (beatsDeviceCardPresenter.device != null) {
            beatsDeviceCardPresenter.device.setBudsLocationListener(null);
        }
        if (beatsDeviceCardPresenter.device != null) {
            beatsDeviceCardPresenter.device.unsetHeartRateSensorStateListener();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(managerListener);
    }

    @SuppressWarnings("nullness")
    @Override
    public final void onResume() {
        super.onResume();
        BeatsDeviceCardPresenter beatsDeviceCardPresenter = presenter;
        // The device is read again on every resume, so a device connected or replaced while paused
        // is picked up; it may be null, which skips all listener setup.
        BeatsDeviceApi beatsDevice = ((ConnectionManager2)ConnectionManager.getInstance(getContext())).getConnectedDevice();
        // Set before any listener is attached, and cleared again in onPause.
        beatsDeviceCardPresenter.eventSink = this;
        beatsDeviceCardPresenter.device = beatsDevice;

        // Register the listeners only when the device is non-null
        if (beatsDeviceCardPresenter.device != null) {
            // The battery listener is attached whenever a device is present; then exactly one
            // battery source is chosen, first match wins: BCD adapters or BATTERY_POLLING devices
            // are polled, BTP adapters or RETRIEVE_BATTERY_ON_SHOW devices get a one-off request,
            // all others get the info listener. So a BTP device with BATTERY_POLLING is polled.
            beatsDeviceCardPresenter.device.setBatteryListener(beatsDeviceCardPresenter.groupListener);
            if (beatsDeviceCardPresenter.device.getType() == BeatsBase.AdapterType.BCD
                    || beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.BATTERY_POLLING)) {
                Handler pollingHandler = BatteryPollingScheduler.handler;
                BatteryPoller.poll(beatsDeviceCardPresenter.device);
            } else if (beatsDeviceCardPresenter.device.getType() == BeatsBase.AdapterType.BTP
                    || beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.RETRIEVE_BATTERY_ON_SHOW)) {
                beatsDeviceCardPresenter.device.retrieveBatteryLevel();
            } else {
                beatsDeviceCardPresenter.device.setInfoListener(beatsDeviceCardPresenter.untetheredListener);
            }
        }

        if (beatsDeviceCardPresenter.device != null && beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.ANC)) {
            beatsDeviceCardPresenter.device.setListeningModeListener(beatsDeviceCardPresenter.batteryListener);
        }

        // Discovery, source and peer listeners need an authenticated device: DJ_MODE brings
        // discovery and source listeners, AMPLIFY_MODE or STEREO_MODE brings the peers listener.
        if (beatsDeviceCardPresenter.device != null && beatsDeviceCardPresenter.device.isAuthenticated()) {
            if (beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.DJ_MODE)) {
                beatsDeviceCardPresenter.device.setDiscoveryStatusListener(beatsDeviceCardPresenter.sharingListener);
                beatsDeviceCardPresenter.device.setSourceListener(beatsDeviceCardPresenter.deviceListener);
            }
            if (beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.AMPLIFY_MODE)
                    || beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.STEREO_MODE)) {
                beatsDeviceCardPresenter.device.setPeersListener(beatsDeviceCardPresenter.listeningModeListener);
            }
        }
        if (beatsDeviceCardPresenter.device != null && beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.SHARING)) {
            beatsDeviceCardPresenter.device.setSharingNotifyListener(beatsDeviceCardPresenter.featureListener);
        }
        if (beatsDeviceCardPresenter.device != null) {
            beatsDeviceCardPresenter.device.setBudsLocationListener(beatsDeviceCardPresenter.productListener);
        }
        if (beatsDeviceCardPresenter.device != null
                && beatsDeviceCardPresenter.device.containsFeature(BeatsDevice.Feature.HEART_RATE_SENSOR)) {
            beatsDeviceCardPresenter.device.setHeartRateSensorStateListener(beatsDeviceCardPresenter.modeListener);
        }
        // Runs once after registration, so the card is updated on resume even when no listener
        // fires.
        beatsDeviceCardPresenter.refresh();
        managerListener.register(getContext());
        // The task runs on the activity's UI thread, or is dropped when the fragment has no
        // activity.
        ScreenUpdateTask updateTask = new ScreenUpdateTask(2);
        updateTask.target = this;
        runOnUiThreadSafely(updateTask);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Initialize UI components
        deviceImageView = (BeatsImageView) view.findViewById(R.id.deviceImageView);
        deviceImageViewLeft = (BeatsImageView) view.findViewById(R.id.deviceImageViewLeft);
        deviceImageViewRight = (BeatsImageView) view.findViewById(R.id.deviceImageViewRight);
        deviceImageViewLeft25 = (BeatsImageView) view.findViewById(R.id.deviceImageViewLeft25);
        deviceImageViewRight25 = (BeatsImageView) view.findViewById(R.id.deviceImageViewRight25);

        batteryLayout = (BatteryLayout) view.findViewById(R.id.batteryLayout);
        deviceNameText = (TextView) view.findViewById(R.id.deviceName);
        featuresLayout = (FeaturesLayout) view.findViewById(R.id.featuresLayout);
        sharingFeaturesLayout = (SharingFeaturesLayout) view.findViewById(R.id.sharingFeaturesLayout);
        slidingStateLayout = view.findViewById(R.id.listeningModeControlView);

        updateAvailableImage = view.findViewById(R.id.img_update_available);
        updateAvailableText = view.findViewById(R.id.txt_update_available);
        updateAvailableClickView = view.findViewById(R.id.update_available_click_view);

        // Dereferenced without a check, so every card layout must contain
        // update_available_click_view.
        updateAvailableClickView.setOnClickListener(updateClickListener);
        chargingOutViewLayout = (ConstraintLayout) view.findViewById(R.id.chargingOutViewLayout);
        chargingOutView = (ImageView) view.findViewById(R.id.chargingOutView);

        heartRateView = (HeartRateView) view.findViewById(R.id.heartRate);
        spaceForHeartRate = (Space) view.findViewById(R.id.spaceForHRS);
        heartRateWarningText = (TextView) view.findViewById(R.id.hrs_warning);

        pendingUpdateView = view.findViewById(R.id.pending_update_view);

        // Initialize listeners
        if (slidingStateLayout != null) {
            slidingStateLayout.setStateChangedListener(stateChangedListener);
        }
        if (featuresLayout != null) {
            featuresLayout.setFeatureClickListener(featureClickListener);
        }
        if (sharingFeaturesLayout != null) {
            sharingFeaturesLayout.setSharingFeatureClickListener(sharingClickListener);
        }
        if (heartRateView != null) {
            // A new click listener is made for the heart rate view on each view creation, unlike
            // the shared update listener.
            FragmentClickListener heartRateClickListener = new FragmentClickListener(0);
            heartRateClickListener.fragment = this;
            heartRateView.setOnClickListener(heartRateClickListener);
        }
    }

    @SuppressWarnings({"checkerframework:type.argument", "checkerframework:argument.type.incompatible", "checkerframework:type.argument"})
    public final ArrayList<DeviceFeatureInfo> filterSharingList(ArrayList<DeviceFeatureInfo> arrayList) {
        // Looks up the connected device on each call and applies the static rule below.
        BeatsDeviceApi beatsDevice = ((ConnectionManager2)ConnectionManager.getInstance(getContext())).getConnectedDevice();
        return filterSharingList(beatsDevice, arrayList);
    }

    /** The rule for a given device; the shared card's row (DeviceInfoCoroutine) takes it too. */
    public static ArrayList<DeviceFeatureInfo> filterSharingList(BeatsDeviceApi beatsDevice, ArrayList<DeviceFeatureInfo> arrayList) {
        // With no device or no SHARING feature, the given list instance comes back unchanged.
        if (beatsDevice == null || !beatsDevice.containsFeature(BeatsDevice.Feature.SHARING)) {
            return arrayList;
        }
        // For DJ, SINGLE or NONE a new list holding the entries at indexes 0 and 3 is returned, so
        // the input needs at least four entries; e.g. [a, b, c, d, e] gives [a, d].
        switch (beatsDevice.getSharingMode()) {
            case DJ:
            case SINGLE:
            case NONE:
                ArrayList<DeviceFeatureInfo> selectedList = new ArrayList<DeviceFeatureInfo>();
                selectedList.add(arrayList.get(0));
                selectedList.add(arrayList.get(3));
                return selectedList;
            // Any other mode removes index 0 from the given list itself and returns that list: [a,
            // b, c, d] becomes [b, c, d], and the caller's list changes too.
            default:
                arrayList.remove(0);
                return arrayList;
        }
    }


    /**
     * Acts only when both fields are set, then clears both, so a second call does nothing.
     */
    public final void cancelPendingRunnable() {
        if (pendingRunnable != null && uiHandler != null) {
            uiHandler.removeCallbacks(pendingRunnable);
            uiHandler = null;
            pendingRunnable = null;
        }
    }

    /**
     * The listening mode changed on a device with a heart rate sensor: the heart rate view shows
     * the device's sensor state again.
     */
    public final void refreshHeartRateSensor() {
        BeatsDeviceApi device = presenter.device;
        if (device != null) {
            // Passes the device's current sensor state to modeListener, the listener onResume
            // attaches for HEART_RATE_SENSOR devices, as if the device had reported it.
            presenter.modeListener.onStateChanged(device.getHrsState());
        }
    }

    public final void refreshOnUiThread() {
        ScreenUpdateTask updateTask = new ScreenUpdateTask(1);
        updateTask.target = this;
        this.runOnUiThreadSafely(updateTask);
    }

    /**
     * requireActivity throws when the fragment is not attached to an activity; the exception is
     * swallowed, so the action is dropped instead of crashing. On the UI thread runOnUiThread runs
     * the action at once, otherwise it posts it.
     */
    public final void runOnUiThreadSafely(final Runnable action) {
        try {
            requireActivity().runOnUiThread(action);
        } catch (Exception ignored) {
        }
    }

    /**
     * Both views are dereferenced without a check, unlike in updateBudLocation, so this needs a
     * layout with the heart rate view and its space.
     */
    public final void setHeartRateVisibility(int visibility) {
        heartRateView.setVisibility(visibility);
        spaceForHeartRate.setVisibility(visibility);
    }

    // Shows the heart rate sensor warning and posts a follow-up task after two seconds
    public final void showHeartRateWarning() {
        // Cancelling first means repeated calls keep only the newest task, which runs two seconds
        // after the latest call.
        cancelPendingRunnable();
        String heartRateWarning = getString(R.string.heart_rate_sensor_warning);
        DispatchRunnable warningTask = new DispatchRunnable(13);
        warningTask.target = this;
        warningTask.argument = heartRateWarning;
        // The warning text is read on the calling thread and handed to a task that runs on the UI
        // thread.
        this.runOnUiThreadSafely(warningTask);
        // A fresh main-looper Handler is stored so cancelPendingRunnable removes the task from the
        // same handler that posted it.
        uiHandler = new Handler(Looper.getMainLooper());
        ScreenUpdateTask delayedTask = new ScreenUpdateTask(0);
        delayedTask.target = this;
        pendingRunnable = delayedTask;
        // Delay in milliseconds: a call at t=0 runs the task at about t=2s unless it is cancelled
        // or another call comes first.
        this.uiHandler.postDelayed(this.pendingRunnable, 2000);
    }

    @SuppressWarnings("nullness")
    public final void updateBudLocation(SealStatus heartRateSensorState, boolean isLeftOrRightInEar, boolean isColorPresent) {
        // Skipped when the layout has no heart rate view; otherwise the three values are copied
        // into a task run on the UI thread.
        if (heartRateView != null) {
            HeartRateStateTask stateTask = new HeartRateStateTask(0);
            stateTask.fragment = this;
            stateTask.sensorState = heartRateSensorState;
            stateTask.outOfEar = isLeftOrRightInEar;
            stateTask.colorPresent = isColorPresent;
            this.runOnUiThreadSafely(stateTask);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Made on every view creation; its drawableProvider is cast to DrawableProvider for the
        // context used in the resource lookup.
        cardBuilder = new BroadcastHelper(getContext(), 12);
        DrawableProvider layoutProvider = (DrawableProvider) cardBuilder.drawableProvider;
        BeatsDeviceApi device = ((ConnectionManager2)ConnectionManager.getInstance(getContext())).getConnectedDevice();
        // The default card layout stays in place when no device is connected.
        int layoutId = R.layout.fragment_beats_card;

        if (device != null) {
            int productId = device.getProductId();
            // Being hosted in SettingsActivity selects the full_screen variants; any other host
            // gets a card.
            boolean fullScreen = getActivity() instanceof SettingsActivity;
            boolean hasFeatures = device.hasFeatures();
            Context context = layoutProvider.context;
            // A layout made for the product id is preferred over the generic ones
            int identifier = context.getResources()
                    .getIdentifier(String.format(Locale.ROOT, "fragment_beats_%d_%s",
                    Integer.valueOf(productId), !fullScreen ? "card" : "full_screen"), "layout", context.getPackageName());
            // getIdentifier returns 0 when no such layout exists; e.g. product id 8 on a card
            // looks up fragment_beats_8_card. Locale.ROOT keeps the digits plain ASCII whatever
            // the device locale.
            if (identifier == 0) {
                // Fallback: devices with features get the features card or full-screen layout;
                // without features, full screen gets fragment_beats_full_screen and a card keeps
                // fragment_beats_card.
                if (hasFeatures) {
                    layoutId = !fullScreen ? R.layout.fragment_beats_features_card
                            : R.layout.fragment_beats_features_full_screen;
                } else if (fullScreen) {
                    layoutId = R.layout.fragment_beats_full_screen;
                }
            } else {
                layoutId = identifier;
            }
        }

        // In SettingsActivity the container is capped at 420 dp: on a 1080 px screen at density
        // 3.0 the cap is 1260 px, so the width stays 1080; at density 2.0 the cap is 840 px.
        if (getActivity() instanceof SettingsActivity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int i = (int) (displayMetrics.density * 420.0f);

            // Only a container that already has layout params is resized; centering is added only
            // for LinearLayout params, and setLayoutParams applies the change.
            if (viewGroup != null && viewGroup.getLayoutParams() != null) {
                android.view.ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                layoutParams.width = Math.min(widthPixels, i);
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
                }
                viewGroup.setLayoutParams(layoutParams);
            }
        }

        // attachToRoot is false because the fragment manager adds the returned view; the container
        // only supplies layout params.
        return layoutInflater.inflate(layoutId, viewGroup, false);
    }
}
