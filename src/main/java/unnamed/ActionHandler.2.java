// Piece of unnamed/ActionHandler.java (handle, switch (kind)): kinds 1 (TaskCallback missing), 3 (VersionNotes missing), 6 (device command: BeatsDevice.runCommand and DeviceCallback kind 14 missing) and their imports; they stood before the default case.
import com.apple.vienna.v4.application.managers.VersionNotes;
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
