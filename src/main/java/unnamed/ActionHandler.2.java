// Piece of unnamed/ActionHandler.java (handle, switch (kind)): kinds 1 (TaskCallback missing), 3 (VersionNotes missing), 4 and 9 (managers.DeviceManager/ManagedDevice missing), 6 (device command, DeviceCallback 14), 7 (Codec 22 mute tone) and their imports; they stood before the default case.
import com.apple.vienna.v4.application.managers.DeviceManager;
import com.apple.vienna.v4.application.managers.ManagedDevice;
import com.apple.vienna.v4.application.managers.VersionNotes;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import com.apple.bnd.R;
import java.util.Objects;
            case 1: {
                DebugViewModel model = owner;
                // Status and loading state are set before the call is enqueued, so the callback
                // sees them already in place.
                action.status = new ActionStatus(8);
                model.loadingState.setValue(2);
                ContextualDelegate instance2 = ContextualDelegate.getOrCreateInstance();
                TaskCallback callback = new TaskCallback(15);
                callback.first = model;
                callback.second = action;
                // Publishes the callback's fields before it is handed to the network call.
                VarHandle.storeStoreFence();
                ((ViennaApi) instance2.api).newCall(null).enqueue(ContextualDelegate.createWithCallback(callback));
                return;
            }
            case 3: {
                final BaseFragment2 value2 = owner.fragment;
                if (value2 != null && (context = value2.getAppContext()) != null) {
                    new VersionNotes(context).open(context, "2.11");
                }
                return;
            }
            case 4: {
                ManagedDevice model = ((DeviceManager) owner.deviceManager).getCurrentDevice();
                // Does nothing when no device is current.
                if (model != null) {
                    model.setSharingMode(BeatsDevice.SharingMode.AMPLIFY, new ModuleDispatcher(19));
                }
                return;
            }
            case 6: {
                Objects.toString(action.selectedDevice.getValue());
                BeatsDevice device = (BeatsDevice) action.selectedDevice.getValue();
                // The command is sent only when a device is selected.
                if (device != null) {
                    DeviceCallback callback = new DeviceCallback(14);
                    VarHandle.storeStoreFence();
                    device.runCommand(2, callback);
                }
                return;
            }
            case 7: {
                final BaseFragment2 value4 = owner.fragment;
                if (value4 != null && (context = value4.getAppContext()) != null) {
                    // The Codec instance is created once and reused. The media player is replaced
                    // on every run of this action.
                    if (Codec.instance == null) {
                        Codec.instance = new Codec(22);
                    }
                    Codec.mediaPlayerInstance = MediaPlayer.create(context, R.raw.mute);
                    if (Codec.instance != null) {
                        MediaPlayer player = Codec.mediaPlayerInstance;
                        // MediaPlayer.create returns null when the player cannot be created, which
                        // ends here with an error.
                        if (player == null) {
                            Checks.throwUninitialized("mediaPlayerInstance");
                            throw null;
                        }
                        player.start();
                    }
                }
                return;
            }
            case 9: {
                Object second = action.selectedDevice.getValue();
                // A device must be selected here; getProductId is called without a null check.
                final ManagedDevice beatsDevice3 = (ManagedDevice) second;
                AppContainer app2 = owner.preferences;
                int productId = beatsDevice3.getProductId();
                // Keys carry the product id. For id 5 this clears
                // "key_onboarding_education_cards_5", "key_mute_popup_card_5" and
                // "key_mute_popup_card_fw5".
                app2.preferences.edit().putBoolean("key_onboarding_education_cards_" + productId, false).apply();
                int productId2 = beatsDevice3.getProductId();
                SharedPreferences persistence = app2.preferences;
                persistence.edit().putBoolean("key_mute_popup_card_" + productId2, false).apply();
                persistence.edit().putBoolean("key_mute_popup_card_fw" + productId2, false).apply();
                StringUtils.putBoolean(app2.preferences, "key_debug_lorem_ipsum_strings", true);
                final BaseFragment2 baseFragment = owner.fragment;
                if (baseFragment != null && (context = baseFragment.getActivityContext()) != null) {
                    Intent intent = new Intent(baseFragment.getAppContext(), SettingsActivity.class);
                    context.startActivity(intent);
                }
                return;
            }
