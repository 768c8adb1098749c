// Piece of unnamed/UiEventHandler.java (h, switch (kind)): kinds 1-5, 7, 10-12, 14 and 15 and their imports wait (the default, the image refresh broadcast, is back in UiEventHandler) for their callers (none built; 8 and 9, DevicePropertyActivity's, and 6, the connect guide's, are back) and the classes they name (ViennaApp, ConnectionManager2, the view models, DeviceFragment, ConnectionWatcher, StateChangeEvent...).
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;
import java.util.Objects;
            /**
             * The event is cast only to check its type. The watcher's connectionChanged flag is
             * set to true for every event, whatever state it carries, and nothing here clears it.
             */
            case 1:
                {
                    StateChangeEvent event = (StateChangeEvent) value;
                    ((ConnectionWatcher) this.target).connectionChanged = true;
                    return unit;
                }
            /**
             * Only the event's state is passed on to the holder's connectionState; no other field
             * of the event is read.
             */
            case 2:
                {
                    StateChangeEvent event = (StateChangeEvent) value;
                    ((ConnectionStatusHolder) this.target).connectionState.h(event.state);
                    return unit;
                }
            /**
             * Keeps the list to the interactions that have begun and not yet ended. A start (hover
             * enter, focus, press) is added, and its end removes the start object it refers to, so
             * a press followed by its release leaves the list as it was.
             */
            case 3:
                {
                    Interaction interaction = (Interaction) value;
                    SnapshotStateList interactions = (SnapshotStateList) this.target;
                    if (interaction instanceof HoverInteraction.Enter) {
                        interactions.add(interaction);
                    } else if (interaction instanceof HoverInteraction.Exit) {
                        interactions.remove(((HoverInteraction.Exit) interaction).getEnter());
                    } else if (interaction instanceof FocusInteraction.Focus) {
                        interactions.add(interaction);
                    } else if (interaction instanceof FocusInteraction.Unfocus) {
                        interactions.remove(((FocusInteraction.Unfocus) interaction).getFocus());
                    } else if (interaction instanceof PressInteraction.Press) {
                        interactions.add(interaction);
                    } else if (interaction instanceof PressInteraction.Release) {
                        interactions.remove(((PressInteraction.Release) interaction).getPress());
                    } else if (interaction instanceof PressInteraction.Cancel) {
                        // A cancelled press is removed in the same way as a released one.
                        // Interactions of any other type fall through and leave the list
                        // unchanged.
                        interactions.remove(((PressInteraction.Cancel) interaction).getPress());
                    }
                    return unit;
                }
            /**
             * Only a true value does anything; false returns at once.
             */
            case 4:
                {
                    boolean booleanValue = (Boolean) value;
                    DeviceFragment fragment = (DeviceFragment) this.target;
                    if (booleanValue) {
                        Activity activity = fragment.N();
                        FragmentUiAction action = new FragmentUiAction(4);
                        action.target = fragment;
                        // The fence keeps the store to action.target from being reordered after
                        // the hand-off to the UI thread, so the runnable sees its fragment when it
                        // runs there.
                        VarHandle.storeStoreFence();
                        // runOnUiThread runs the action at once when called on the UI thread and
                        // otherwise queues it there.
                        activity.runOnUiThread(action);
                    }
                    return unit;
                }
            /**
             * Every event, whatever its state, hands TRUE to connectedEvents.
             */
            case 5:
                {
                    StateChangeEvent event = (StateChangeEvent) value;
                    Object emitted = ((ConnectionEventViewModel) this.target).connectedEvents.h(Boolean.TRUE, continuation);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // A COROUTINE_SUSPENDED result is returned as it is, so the caller suspends
                    // and is resumed later through the continuation; any other result ends the
                    // case at once with unit.
                    if (emitted == suspended) {
                        return suspended;
                    }
                    return unit;
                }
            /**
             * Maps the connection state onto the two live values. CONNECTED or ACTIVE sets
             * isConnected to true and works out a transport label; NOT_CONNECTED or INACTIVE sets
             * it to false and resets the label to unknown; any other state leaves both untouched.
             */
            case 7:
                {
                    StateChangeEvent event = (StateChangeEvent) value;
                    ConnectionInfoViewModel viewModel = (ConnectionInfoViewModel) this.target;
                    DeviceConnectionManager manager = viewModel.connectionManager;
                    MutableLiveData transportName = viewModel.transportName;
                    MutableLiveData isConnected = viewModel.isConnected;
                    Objects.toString(event);
                    ConnectionState state = event.state;
                    // The label stays unknown when the current device is not a BeatsDeviceLegacy
                    // or has no transport type. For example, a legacy device on LE_AUDIO publishes
                    // LE Audio - GATT.
                    String transportLabel = "unknown";
                    switch (state) {
                        case CONNECTED:
                        case ACTIVE:
                            {
                                // isConnected is set before the label is worked out, so observers
                                // see the connection even when the branch for an unknown transport
                                // returns early.
                                isConnected.setValue(Boolean.TRUE);
                                BeatsDeviceApi device = ((ConnectionManager2) manager).getCurrentDevice();
                                BeatsDeviceLegacy legacy;
                                if (device instanceof BeatsDeviceLegacy) {
                                    legacy = (BeatsDeviceLegacy) device;
                                } else {
                                    legacy = null;
                                }
                                if (legacy != null) {
                                    TransportType transportType = legacy.getTransportType();
                                    if (transportType != null) {
                                        switch (transportType) {
                                            case CLASSIC:
                                                transportLabel = "Classic BT - SPP";
                                                break;
                                            case LE_AUDIO:
                                                transportLabel = "LE Audio - GATT";
                                                break;
                                            // Any other transport calls InlinedLibraryCode.unreachable() and returns null
                                            // without publishing a label or attaching the firmware
                                            // listener.
                                            default:
                                                InlinedLibraryCode.unreachable();
                                                return result;
                                        }
                                    }
                                }
                                transportName.setValue(transportLabel);
                                // The device is fetched again instead of reusing the earlier one.
                                // The firmware listener is attached whenever a device is present,
                                // even when that device is not a legacy one.
                                BeatsDeviceApi currentDevice = ((ConnectionManager2) manager).getCurrentDevice();
                                if (currentDevice != null) {
                                    currentDevice.setFirmwareListener(viewModel.firmwareListener);
                                }
                                break;
                            }
                        case NOT_CONNECTED:
                        case INACTIVE:
                            isConnected.setValue(Boolean.FALSE);
                            transportName.setValue("unknown");
                            break;
                        default:
                            break;
                    }
                    result = unit;
                    return result;
                }
            /**
             * A status whose active flag is false closes the carousel; an active status leaves it
             * open.
             */
            case 10:
                {
                    Result status = (Result) value;
                    Activity activity = (EducationCardsCarouselActivity) this.target;
                    boolean active = ((StatusResult) status).active;
                    int marker = EducationCardsCarouselActivity.companionMarker;
                    if (!active) {
                        activity.finish();
                    }
                    return unit;
                }
            /**
             * Passes the value on to the target callback's onResult unchanged; this case never
             * calls onError.
             */
            case 11:
                ((ResultCallback) this.target).onResult(value);
                return unit;
            case 12:
                {
                    // Any Number is accepted and converted, so an Integer 3 reaches the holder's
                    // state as 3.0f.
                    float floatValue = ((Number) value).floatValue();
                    ((FloatStateHolder) this.target).state.i(floatValue);
                    return unit;
                }
            case 14:
                {
                    Result status = (Result) value;
                    SealTestActivity activity = (SealTestActivity) this.target;
                    // An inactive status ends the seal test with result code 0, RESULT_CANCELED.
                    // The code is set before finish so that the caller receives it.
                    if (!((StatusResult) status).active) {
                        activity.setResult(0);
                        activity.finish();
                    }
                    return unit;
                }
            case 15:
                {
                    StateChangeEvent event = (StateChangeEvent) value;
                    DeviceStatusViewModel viewModel = (DeviceStatusViewModel) this.target;
                    // launch returns without waiting. The refresh runs in the view model's scope
                    // and is cancelled when the view model is cleared, while connectedSignal
                    // receives TRUE straight after.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new DeviceStatusRefresh(viewModel, null, 1), 3);
                    viewModel.connectedSignal.j(Boolean.TRUE);
                    return unit;
                }
