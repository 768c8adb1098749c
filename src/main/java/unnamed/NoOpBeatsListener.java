/*
 * Implements every BeatsListener callback with an empty body, so a listener built on it accepts
 * all events and does nothing with them. Each method is final, so a subclass cannot override any
 * of these callbacks and can only add its own members. The class is abstract, so it is used only
 * through such a subclass.
 */
package unnamed;

import com.apple.beats.BeatsClient;
import com.apple.beats.BeatsListener;

public abstract class NoOpBeatsListener implements BeatsListener {
    /**
     * Byte arrays passed here and to the other data callbacks are neither read nor kept, so
     * callers may reuse them once the call returns.
     */
    @Override public final void onDataChunk(byte[] bytes, int i, int i2, boolean z) {}
    @Override public final void onAdvertisementReceived(byte[] bytes, String str, int i) {}
    @Override public final void onTypedDataReceived(int i, byte[] bytes) {}
    @Override public final void onReady() {}
    @Override public final void onUnpaired() {}
    @Override public final void onMessageReceived(int i, String str) {}
    @Override public final void onVolumeChanged(int i) {}
    @Override public final void onLevelsChanged(int i, int i2) {}
    @Override public final void onFeatureStateChanged(boolean z, int i) {}
    @Override public final void onPairValuesReceived(int i, int i2) {}
    @Override public final void onBudStatesChanged(boolean z, int i, boolean z2, int i2) {}
    @Override public final void onValueReceived(int i) {}
    @Override public final void onStateChanged(int i) {}
    @Override public final void onStopped() {}
    @Override public final void onPayloadReceived(byte[] bytes) {}
    @Override public final void onCancelled() {}
    /**
     * Object arguments such as BeatsInfo, StatusEntry and BudLocation are ignored, so null is
     * accepted.
     */
    @Override public final void onInfoReceived(BeatsInfo deviceInfo) {}
    @Override public final void onSettingStateChanged(boolean z, int i) {}
    @Override public final void onIdentityReceived(byte[] bytes, String str, boolean z) {}
    @Override public final void onPaired() {}
    /**
     * Errors, timeouts and cancellation have no effect either; nothing is logged or rethrown.
     */
    @Override public final void onErrorCode(int i) {}
    @Override public final void onCommandResponse(byte[] bytes, byte b2) {}
    @Override public final void onEntryReceived(StatusEntry entry) {}
    @Override public final void onBudLocationsChanged(BudLocation budLocations, BudLocation budLocations2) {}
    @Override public final void onConnected() {}
    @Override public final void onSwitchStateChanged(boolean z, int i) {}
    @Override public final void onSensorValues(float f, float f2, float f3, float f4) {}
    @Override public final void onStarted() {}
    @Override public final void onEnabledChanged(boolean z) {}
    @Override public final void onResetCompleted() {}
    @Override public final void onDeviceNamesChanged(String str, String str2) {}
    @Override public final void onIndexChanged(int i, int i2) {}
    /**
     * The connection lifecycle callbacks keep no state, so this listener tracks no connected flag.
     */
    @Override public final void onDisconnected() {}
    @Override public final void onRangeChanged(int i, int i2) {}
    @Override public final void onModeChanged(int i) {}
    @Override public final void onRawDataReceived(byte[] bytes) {}
    @Override public final void onBatteryLevel(int i) {}
    /**
     * Any TwsMode, null included, is accepted without checks.
     */
    @Override public final void onTwsModeChanged(BeatsClient.TwsMode twsMode, byte[] bytes, String str, int i, boolean z, int i3) {}
    @Override public final void onVersionsReceived(String str, String str2) {}
    @Override public final void onTimeout() {}
    @Override public final void onSessionClosed() {}
}
