/*
 * Runs one debug-menu action per handler instance, and the constant kind chosen at construction
 * picks which branch handle takes. Most branches read the owner view model, so owner has to be
 * assigned before handle is first called. Kind 6 is the exception and uses only the action's
 * selected device. Screen launches need the owner's fragment and one of its contexts, and do
 * nothing when either is missing. Kinds outside 0 to 9, negatives included, fall to the default
 * branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import androidx.lifecycle.MutableLiveData;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.VersionNotes;

import com.apple.vienna.v4.interaction.presentation.screens.debug.DebugActivity;
import com.apple.vienna.v4.interaction.presentation.screens.gatttest.GattTestActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ActionHandler implements DebugActionListener {
    /**
     * View model whose fragment, live data, container and connection handle the branches read; the
     * constructor does not set it, so it must be assigned before handle runs.
     */
    public DebugMenuViewModel owner;
    /**
     * Fixed branch selector for handle, set once in the constructor.
     */
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(DebugAction action) {
        Context context;
        switch (kind) {
            case 0: {
                // Kind 0 builds the intent with the app context but starts it from the activity
                // context, so nothing is launched unless an activity context is available.
                final BaseFragment2 value = owner.fragment;
                if (value != null && (context = value.getActivityContext()) != null) {
                    context.startActivity(new Intent(value.getAppContext(), GattTestActivity.class));
                }
                return;
            }
            case 1: {
                DebugMenuViewModel model = owner;
                // The action's status and the model's state are updated before the request is
                // enqueued, and the callback carries both model and action so the result can be
                // applied to them later.
                action.status = new ActionStatus(8);
                model.currentState.setValue(2);
                ContextualDelegate instance2 = ContextualDelegate.getOrCreateInstance();
                TaskCallback callback = new TaskCallback(15);
                callback.first = model;
                callback.second = action;
                // The fence orders the writes to callback.first and callback.second before the
                // callback is handed to the request.
                VarHandle.storeStoreFence();
                ((ViennaApi) instance2.target).newCall(null).enqueue(ContextualDelegate.createWithCallback(callback));
                return;
            }
            case 2:
                owner.dialogState.setValue(Boolean.TRUE);
                return;
            case 8: {
                DebugMenuViewModel model = owner;
                // A null flag leaves both the live data and the stored preference untouched;
                // otherwise the inverted value is saved first and then published, so true becomes
                // false in both places.
                MutableLiveData pair3 = model.loggingFlag;
                Boolean first = (Boolean) pair3.getValue();
                if (first != null) {
                    boolean booleanValue = first;
                    AppContainer app = model.container;
                    boolean b = !booleanValue;
                    app.preferences.edit().putBoolean("key_vienna_analytics_api", b).apply();
                    pair3.setValue(b);
                }
                return;
            }
            case 5: {
                final BaseFragment2 value3 = owner.fragment;
                if (value3 != null && (context = value3.getActivityContext()) != null) {
                    context.startActivity(new Intent(value3.getAppContext(), DebugActivity.class));
                }
                return;
            }
            case 3: {
                final BaseFragment2 value2 = owner.fragment;
                if (value2 != null && (context = value2.getAppContext()) != null) {
                    // Unlike the screen launches, this branch needs only the application context,
                    // which is passed both to the constructor and to open.
                    new VersionNotes(context).open(context, "2.11");
                }
                return;
            }
            case 4: {
                // With no connected device, no sharing-mode change is sent.
                BeatsDeviceApi model = owner.connectionHandle.getConnectedDevice();
                if (model != null) {
                    model.setSharingMode(BeatsDevice.SharingMode.AMPLIFY, new ModuleDispatcher(19));
                }
                return;
            }
            case 6: {
                Objects.toString(action.selectedDevice.getValue());
                // The selected device is read again for the cast; an unset selection skips the
                // command.
                BeatsDevice device = (BeatsDevice) action.selectedDevice.getValue();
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
                    // The holder is created once and kept in a static field for later calls.
                    if (Codec.instance == null) {
                        Codec.instance = new Codec(22);
                    }
                    // Any earlier player is released before a new one replaces it, so repeated
                    // runs do not keep old players alive.
                    if (Codec.mediaPlayerInstance != null) {
                        Codec.mediaPlayerInstance.release();
                    }
                    Codec.mediaPlayerInstance = MediaPlayer.create(context, R.raw.mute);
                    if (Codec.instance != null) {
                        MediaPlayer player = Codec.mediaPlayerInstance;
                        if (player == null) {
                            // MediaPlayer.create returns null when the sound cannot be prepared;
                            // that case ends in an exception instead of a start call.
                            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayerInstance");
                            throw null;
                        }
                        player.start();
                    }
                }
                return;
            }
            case 9: {
                Object second = action.selectedDevice.getValue();
                final BeatsDeviceApi beatsDevice3 = (BeatsDeviceApi) second;
                AppContainer app2 = owner.container;
                // Three per-product flags are reset to false using the selected device's product
                // id. For example, id 42 writes key_onboarding_education_cards_42,
                // key_mute_popup_card_42 and key_mute_popup_card_fw42.
                int productId = beatsDevice3.getProductId();
                app2.preferences.edit().putBoolean("key_onboarding_education_cards_" + productId, false).apply();
                int productId2 = beatsDevice3.getProductId();
                SharedPreferences persistence = app2.preferences;
                persistence.edit().putBoolean("key_mute_popup_card_" + productId2, false).apply();
                persistence.edit().putBoolean("key_mute_popup_card_fw" + productId2, false).apply();
                // The debug-strings preference is stored before the settings screen is started.
                StringUtils.putBoolean(app2.preferences, "key_debug_lorem_ipsum_strings", true);
                final BaseFragment2 baseFragment = owner.fragment;
                if (baseFragment != null && (context = baseFragment.getActivityContext()) != null) {
                    Intent intent = new Intent(baseFragment.getAppContext(), SettingsActivity.class);
                    context.startActivity(intent);
                }
                return;
            }
            default: {
                // Any other kind turns on the landscape debug preference.
                AppContainer i = owner.container;
                StringUtils.putBoolean(i.preferences, "key_debug_allow_landscape", true);
            }
        }
    }
}
