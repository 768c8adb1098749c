package unnamed;

import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.IntentSender;
import android.view.View;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.ref.WeakReference;

/**
 * The answer to the home screen's association prompt (AssociationDialog). The prompt counts as
 * shown for the device's address (key_associate_device_dialog_, which a new bond resets) and the
 * blur goes. Allow asks the system to associate the device, and an automatic prompt then goes on
 * with the education cards; not now leaves the device with limited functionality.
 */
public final class AssociateDialogCallback {
    public WeakReference activityRef;
    public BeatsDeviceApi device;
    public SettingsActivity activity;
    public boolean manual;
    public long startTimeMs;
    public boolean startedFromNotification;
    public BeatsDeviceApi targetDevice;

    public final void onAnswer(boolean allowed) {
        SettingsActivity screen = (SettingsActivity) activityRef.get();
        if (screen == null || screen.isFinishing()) {
            return;
        }
        String address = targetDevice.getBluetoothAddress();
        AppContainer appContainer = AppContainer.getInstance(screen);
        int shown = appContainer.preferences.getInt("key_associate_device_dialog_" + address, 0);
        appContainer.preferences.edit().putInt("key_associate_device_dialog_" + address, shown + 1).apply();
        screen.needsBackgroundRefresh = false;
        View root = screen.findViewById(R.id.root);
        SwitchableHandler.animateViewValueDefaults(root, screen.animationHolder, false, 600, null, 20);
        if (allowed) {
            BluetoothDeviceFilter filter = new BluetoothDeviceFilter.Builder().setAddress(address).build();
            AssociationRequest request = new AssociationRequest.Builder().addDeviceFilter(filter).setSingleDevice(true).build();
            CompanionDeviceManager manager = screen.getSystemService(CompanionDeviceManager.class);
            manager.associate(request, new CompanionDeviceManager.Callback() {
                @Override
                public void onAssociationPending(IntentSender chooserLauncher) {
                    try {
                        screen.startIntentSenderForResult(chooserLauncher, 0, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        e.getMessage();
                    }
                }

                @Override
                public void onFailure(CharSequence error) {
                }
            }, null);
            if (!manual) {
                screen.startAssociationFlow();
            }
        } else {
            screen.handleLimitedFunctionality(targetDevice);
        }
    }
}
