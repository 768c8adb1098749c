/*
 * Callback for one command sent from the debug screen: it builds a log row from the sent command
 * code and payload plus the returned status and result, then posts it to the activity's list on
 * the UI thread.
 */
package com.apple.vienna.v3.presentation.debug;

import com.apple.vienna.v3.device.DeviceSession;
import com.apple.vienna.v3.model.CommandEntry;
import com.apple.vienna.v3.util.HexUtil;

final class CommandResultHandler implements DeviceSession.CommandResultListener {
    final DebugActivity activity;
    final int commandCode;
    final byte[] payload;

    CommandResultHandler(DebugActivity activity, int commandCode, byte[] payload) {
        this.activity = activity;
        this.commandCode = commandCode;
        this.payload = payload;
    }

    @Override
    public final void onResult(String code, String result) {

        // The code becomes at least four lowercase hex digits, e.g. 26 gives "001a" and 0x12345
        // stays "12345".
        CommandEntry requestEntry = new CommandEntry(String.format("%04x", this.commandCode), HexUtil.bytesToHex(this.payload));
        requestEntry.status = code;
        requestEntry.response = result;

        this.activity.runOnUiThread(new AppendEntryTask(this.activity, requestEntry));
    }
}
