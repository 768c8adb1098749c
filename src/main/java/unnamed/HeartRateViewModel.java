/*
 * Ties a screen to the heart-rate sensor of the connected device: on construction it registers its
 * own sensor-state listener on that device and, unless a state change is already in progress,
 * marks the request as coming from the app and starts sensor advertising. Two boolean LiveData
 * objects, each starting false, are each exposed under two field names. On clearing it removes the
 * listener only if the device still holds it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;

import java.util.Objects;

public final class HeartRateViewModel extends ViewModel implements Authenticator {
    public static final int INITIAL_STATE;
    public final MutableLiveData activeLiveData;
    public final MutableLiveData inProgressLiveData;
    public final MutableLiveData activeFlow;
    public final MutableLiveData inProgressFlow;
    private BeatsDeviceApi subscribedDevice;
    private AccessibilityNodeManager subscribedListener;

    public HeartRateViewModel() {
        // The connection manager is read straight away below, so the lazy value is created during
        // construction.
        Lazy connection = LazyFactory.create(LazyMode.SYNCHRONIZED, new LazyInitializer(9));
        Boolean initialValue = Boolean.FALSE;
        activeLiveData = new MutableLiveData(initialValue);
        inProgressLiveData = new MutableLiveData(initialValue);
        // Each flow field is the same object as its LiveData field, not a copy.
        activeFlow = activeLiveData;
        inProgressFlow = inProgressLiveData;
        AccessibilityNodeManager listener = new AccessibilityNodeManager(14, false);
        listener.target = this;
        BeatsDeviceApi device;
        if ((device = ((ConnectionManager2) ((ConnectionManagerHandle) connection.getValue())).getConnectedDevice()) != null) {
            Objects.toString(SealStatus.Companion.fromValue(device.getHrsState()));
            device.setHeartRateSensorStateListener(listener);
            // Device and listener are remembered so onCleared can compare against what it
            // registered.
            subscribedDevice = device;
            subscribedListener = listener;
            // Only start advertising when no state change is already under way
            if (!CollectionsKt.listOf(new SealStatus[] {SealStatus.ACTIVE_IN_PROGRESS, SealStatus.INACTIVE_IN_PROGRESS}).contains(SealStatus.Companion.fromValue(device.getHrsState()))) {
                device.setHrmClickedOnApp(true);
                device.startHeartRateSensorAdvertising();
            }
        }
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        BeatsDeviceApi device = subscribedDevice;
        // Only this view model's own listener is removed: the device card, resumed before this
        // screen is destroyed, may already have set its own.
        Object current = device instanceof BeatsDeviceLegacy ? ((BeatsDeviceLegacy) device)._heartRateSensorStateListener
                : device instanceof BeatsDevice ? ((BeatsDevice) device).heartRateSensorListener : null;
        if (device != null && current == subscribedListener) {
            device.unsetHeartRateSensorStateListener();
        }
        // Dropping both references stops the view model from holding the device after clearing.
        subscribedDevice = null;
        subscribedListener = null;
    }

    static {
        INITIAL_STATE = 0;
        "vienna_".concat(HeartRateViewModel.class.getSimpleName());
    }
}
