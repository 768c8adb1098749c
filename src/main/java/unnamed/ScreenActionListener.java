/*
 * Click handler for a debug command screen; action is fixed at construction and picks one of six
 * behaviours on the fragment field, which must be set first. The behaviours are: send a typed
 * command, clear the command list, return to SettingsActivity, or start a firmware transfer. The
 * last two hide the transfer panel or launch a coroutine on the fragment's lifecycle scope.
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class ScreenActionListener implements View.OnClickListener {

    public CommandFragment fragment;
    public final int action;

    public ScreenActionListener(int i) {
        action = i;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        CommandFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                // A null command text ends the click with no command sent and no input reset.
                if (fragment.binding.commandInput.getText() == null) {
                    return;
                }
                String id = String.valueOf(fragment.binding.commandInput.getText());
                Editable editable = fragment.binding.payloadInput.getText();
                // The payload is read as hex when it is all hex digits, otherwise as UTF-8 bytes;
                // an empty payload fails the hex test and gives an empty array.
                String data = editable != null ? editable.toString() : null;
                byte[] bytes = null;
                if (data != null && Pattern.matches("[a-fA-F0-9]+$", data)) {
                    int length = data.length();
                    // An odd digit count gets a leading 0, e.g. "abc" becomes "0abc" and yields
                    // the bytes 0x0a and 0xbc.
                    if (length % 2 != 0) {
                        length++;
                        data = '0' + data;
                    }
                    bytes = new byte[length / 2];
                    for (int j = 0; j < length; j += 2) {
                        // Each pair of digits makes one byte, the first digit shifted left by 4
                        // plus the second, e.g. "7f" gives 127.
                        bytes[j / 2] = (byte) ((Character.digit(data.charAt(j), 16) << 4) + Character.digit(data.charAt(j + 1), 16));
                    }
                } else if (data != null) {
                    bytes = data.getBytes(Charsets.UTF_8);
                }
                Integer convertedValue = null;
                try {
                    // The command id is parsed as hex, e.g. "1A" gives 26. Unparsable text, empty
                    // text included, sends nothing.
                    convertedValue = Integer.parseInt(id, 16);
                } catch (NumberFormatException e) {
                    // not a hexadecimal command id; nothing is sent
                }
                if (convertedValue != null) {
                    int intValue = convertedValue;
                    BeatsDeviceApi deviceApi = fragment.connectionManager;
                    if (deviceApi != null) {
                        // The callback carries the screen, command id and payload for handling the
                        // response.
                        CommandCallback handler = new CommandCallback();
                        handler.screen = fragment;
                        handler.commandId = intValue;
                        handler.data = bytes;
                        // The fence orders the callback's field writes before the callback is
                        // handed to sendCommand.
                        VarHandle.storeStoreFence();
                        deviceApi.sendCommand(intValue, bytes, handler);
                    }
                }
                // When commandSent is true the inputs are kept; otherwise both are emptied and
                // lose focus.
                if (fragment.commandSent) {
                    return;
                }
                fragment.binding.commandInput.setText(null);
                fragment.binding.payloadInput.setText(null);
                fragment.binding.commandInput.clearFocus();
                fragment.binding.payloadInput.clearFocus();
                return;
            }
            case 1: {
                ArrayList emptyItems = fragment.commandItems;
                // The list is cleared in place, and the same instance is given to the adapter.
                emptyItems.clear();
                DebugCommandAdapter debugCommandAdapter = fragment.adapter;
                // An unset adapter throws UninitializedPropertyAccessException naming mAdapter.
                if (debugCommandAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                debugCommandAdapter.items = emptyItems;
                debugCommandAdapter.notifyDataSetChanged();
                fragment.binding.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                FragmentActivity activity = fragment.requireActivity();
                activity.startActivity(new Intent(fragment.getContext(), SettingsActivity.class));
                // The current activity finishes after launching SettingsActivity, so going back
                // does not return to it.
                activity.finish();
                return;
            }
            case 3: {
                // The progress container is shown even when no device is connected and no transfer
                // starts.
                fragment.binding.fwProgressContainer.setVisibility(View.VISIBLE);
                BeatsDeviceApi deviceApi2 = fragment.connectionManager;
                if (deviceApi2 != null) {
                    deviceApi2.transferFirmware(fragment.filePath, fragment.connectionListener, fragment.transferActive);
                }
                return;
            }
            case 4: {
                fragment.binding.transferContainer.setVisibility(View.GONE);
                fragment.binding.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new ScreenCoroutine(fragment, null, 3), 3);
        }
    }
}
