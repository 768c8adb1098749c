/*
 * Variant 0 expects a Boolean and does nothing on false. On true it logs the click event, then
 * asks the connected device, if any, to ungroup with a SwitchCallback(5) that targets it. Other
 * variants ignore the argument. activity must be set before invoke, and the result is always Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import unnamed.ConnectionManagerImpl;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;

/**
 * Settings screen callback. Variant 0 ungroups the sharing mode of the connected device once
 * confirmed and logs an UNGROUP click event; other variants clear the activity's warning dialog.
 */
public final class UngroupSharingAction implements Function1 {
    public SettingsActivity activity;
    public final int variant;

    public UngroupSharingAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Unboxing makes a null or non-Boolean argument throw in this branch.
                boolean confirmed = (Boolean) obj;
                if (confirmed) {
                    // The cast requires ConnectionManager.getInstance to return a
                    // ConnectionManagerImpl.
                    BeatsDeviceApi connectedDevice = ((ConnectionManagerImpl) ConnectionManager.getInstance(this.activity)).getConnectedDevice();
                    AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                    builder.category = ViennaAnalytics.Category.ACTION;
                    builder.eventName = ViennaAnalytics.Feature.CLICK;
                    // Logged on every confirmation, even when no device is connected.
                    AnalyticsReporter.logEvent(builder, ViennaAnalytics.State.UNGROUP);
                    if (connectedDevice != null) {
                        SwitchCallback switchCallback = new SwitchCallback(5);
                        switchCallback.target = connectedDevice;
                        // Keeps the target store ordered before the callback is handed to the
                        // device.
                        VarHandle.storeStoreFence();
                        connectedDevice.ungroupSharingMode(switchCallback);
                    }
                }
                break;
            default:
                this.activity.heartRateWarningDialog = null;
                break;
        }
        return unit;
    }
}
