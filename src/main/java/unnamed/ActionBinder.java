package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import android.media.MediaPlayer;

import java.util.Collections;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFunctionalityActivity;
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity;

/**
 * Developer-mode entries (ComponentFactory kind 8 names each); kind selects which: 9 "Fake Device"
 * (a REDIRECT to the fake device screens), 11 "Persist Fake Device" (a CHECK on the stored flag
 * that ViennaApp reads at start-up), and the others below. owner must be set before handle is
 * called.
 */
public final class ActionBinder implements DebugActionListener {
    public DebugMenuViewModel owner;
    public final int kind;

    public ActionBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(DebugAction action) {
        Context context;
        switch (kind) {
            case 9: {
                final BaseFragment2 fragment = owner.fragment;
                // Like the other redirects: only while the fragment still has an activity context.
                if (fragment != null && (context = fragment.getActivityContext()) != null) {
                    context.startActivity(new Intent(fragment.getAppContext(), FakeDeviceActivity.class));
                }
                return;
            }
            case 11: {
                SharedPreferences preferences = owner.container.preferences;
                boolean persist = !preferences.getBoolean("key_debug_persist_fake_device", false);
                preferences.edit().putBoolean("key_debug_persist_fake_device", persist).apply();
                return;
            }
            case 1: {
                // Check App Update: flips the flag the app-update check reads
                final BaseFragment2 fragment = owner.fragment;
                if (fragment != null && (context = fragment.getAppContext()) != null) {
                    context.getSharedPreferences("CheckAppUpdateConfig", 0).edit()
                            .putBoolean("CheckAppUpdateAvailable", !EnumEntriesFactory.hasAppUpdate(context)).apply();
                }
                return;
            }
            case 3: {
                // Seal Test Setup: the seal test's first screen
                final BaseFragment2 fragment = owner.fragment;
                if (fragment != null && (context = fragment.getActivityContext()) != null) {
                    context.startActivity(new Intent(fragment.getAppContext(), SealTestBeginningActivity.class));
                }
                return;
            }
            case 4: case 5: {
                // DJ Mode B2p, Stereo Mode B2p: the connected device's sharing mode, as Amplify (ActionHandler 4)
                BeatsDeviceApi device = owner.connectionHandle.getConnectedDevice();
                if (device != null) {
                    device.setSharingMode(kind == 4 ? BeatsDevice.SharingMode.DJ : BeatsDevice.SharingMode.STEREO, new ModuleDispatcher(19));
                }
                return;
            }
            case 8: {
                // Play UNMUTE tone, as Play MUTE tone (ActionHandler 7)
                final BaseFragment2 fragment = owner.fragment;
                if (fragment != null && (context = fragment.getAppContext()) != null) {
                    if (Codec.instance == null) {
                        Codec.instance = new Codec(22);
                    }
                    if (Codec.mediaPlayerInstance != null) {
                        Codec.mediaPlayerInstance.release();
                    }
                    Codec.mediaPlayerInstance = MediaPlayer.create(context, R.raw.unmute);
                    Codec.mediaPlayerInstance.start();
                }
                return;
            }
            case 10: {
                // Limited Functionality Screen, for the device the entry acts on
                final BaseFragment2 fragment = owner.fragment;
                BeatsDeviceApi device = (BeatsDeviceApi) action.selectedDevice.getValue();
                if (fragment != null && (context = fragment.getActivityContext()) != null) {
                    Intent intent = new Intent(fragment.getAppContext(), LimitedFunctionalityActivity.class);
                    if (device != null) {
                        intent.putExtra("EXTRA_PRODUCT_NAME", device.getProductName());
                        intent.putExtra("EXTRA_BT_ADDRESS", device.getBluetoothAddress());
                        intent.putExtra("EXTRA_PRODUCT_ID", device.getProductId());
                    }
                    context.startActivity(intent);
                }
                return;
            }
            case 7: {
                // EndCall Test SET (DOUBLE_TAP), as EndCall Test SET (SINGLE_TAP) (ActionHandler 6)
                // sends 2 for the single tap
                BeatsDevice device = (BeatsDevice) action.selectedDevice.getValue();
                if (device != null) {
                    device.runCommand(3, new DeviceCallback(14));
                }
                return;
            }
            case 2: {
                // Check Firmware Update: the connected device's check against the web API, as the
                // info update runs it (FirmwareUpdateManager.processDeviceQueue): a device with an
                // update gets its firmware downloaded (checkDevicesForUpdate)
                final BaseFragment2 fragment = owner.fragment;
                BeatsDeviceApi device = owner.connectionHandle.getConnectedDevice();
                if (device != null && fragment != null && (context = fragment.getAppContext()) != null) {
                    FirmwareCheckCallback callback = new FirmwareCheckCallback() {
                        @Override
                        public void refreshDevice() {
                            manager.checkDevicesForUpdate(Collections.singletonList(device));
                        }

                        @Override
                        public void onRefreshRequested(boolean friendlyVersionChanged) {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    };
                    callback.manager = FirmwareUpdateManager.getInstance(context);
                    callback.device = device;
                    callback.manager.checkForUpdate(device, callback);
                }
                return;
            }
            case 6: {
                // Seal Test Volume Setup: the seek bar's position becomes the volume the entry
                // shows (TargetBinder 6) and the connected device's volume, which the seal test
                // plays at
                owner.selectionSource.setValue(action.position);
                BeatsDeviceApi device = owner.connectionHandle.getConnectedDevice();
                if (device != null) {
                    device.setVolume(action.position, new DeviceCallback(14));
                }
                return;
            }
            default:
                // 0: the view model's own binder, which no entry holds
                throw new IllegalStateException("kind " + kind + " of ActionBinder has no role");
        }
    }
}
