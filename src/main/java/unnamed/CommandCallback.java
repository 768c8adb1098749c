package unnamed;

import kotlin.text.Charsets;

/**
 * The device's answer to a command sent from the console (ScreenActionListener mode 0): the
 * command, its payload and the answer as text and hex go to the console's log.
 */
public final class CommandCallback implements LogCallback {
    public CommandFragment screen;
    public int commandId;
    public byte[] data;

    @Override
    public final void onResult(byte[] log) {
        screen.appendCommandLog(commandId, data, log != null ? new String(log, Charsets.UTF_8) : null, Utils.toSpacedHex(log));
    }
}
