/*
 * Parses a fixed 20-byte status record into three battery entries, a lid state, raw LED state and
 * color bytes, and left and right dock states. The caller's mediatek flag picks which decoder
 * reads the lid and dock bytes, fromIntAsMediatek or fromInt. The battery bytes are read the same
 * way in both cases. All parsing happens in the two-argument constructor. toString formats every
 * field afterwards, so it needs all enum fields to be set.
 */
package unnamed;

public final class BeatsInfo {
    /**
     * Raw record as passed in, kept by reference; only the parsing constructor sets it.
     */
    public byte[] data;
    /**
     * Always three slots, and both constructors fill each with a fresh BatteryInfo, so no slot is
     * null after construction.
     */
    public final BatteryInfo[] batteries = new BatteryInfo[3];
    public LidState lidState;
    /**
     * ledState and ledColor stay raw bytes and are printed as two hex digits.
     */
    public byte ledState;
    public byte ledColor;
    public DockState leftBudDocked;
    public DockState rightBudDocked;

    public boolean mediatek;

    static {
        "vienna_".concat(BeatsInfo.class.getSimpleName());
    }

    /**
     * Creates only the battery slots; lidState, the LED bytes and both dock states stay at their
     * defaults.
     */
    public BeatsInfo(){
        batteries[0] = new BatteryInfo();
        batteries[1] = new BatteryInfo();
        batteries[2] = new BatteryInfo();
    }

    public BeatsInfo(byte[] data, boolean mediatek) throws Exception {
        this.data = data;
        this.mediatek = mediatek;

        // The slots exist before validation, but a null or wrong-length array still throws before
        // any byte is read.
        batteries[0] = new BatteryInfo();
        batteries[1] = new BatteryInfo();
        batteries[2] = new BatteryInfo();

        if (data == null)
            throw new Exception("data cannot be null");
        // Anything but exactly 20 bytes is rejected; for example, a 19-byte array fails with
        // "unexpected data length 19".
        if (data.length != 20)
            throw new Exception(String.format("unexpected data length %d", data.length));

        // Each battery takes five consecutive bytes (id, type, level, state, status), so battery n
        // starts at byte 5n: 0, 5 and 10.
        batteries[0].id = BatteryId.fromInt(data[0]);
        batteries[0].type = BatteryType.fromInt(data[1]);
        batteries[0].level = data[2];
        batteries[0].state = BatteryState.fromInt(data[3]);
        batteries[0].status = BatteryStatus.fromInt(data[4]);

        batteries[1].id = BatteryId.fromInt(data[5]);
        batteries[1].type = BatteryType.fromInt(data[6]);
        batteries[1].level = data[7];
        batteries[1].state = BatteryState.fromInt(data[8]);
        batteries[1].status = BatteryStatus.fromInt(data[9]);

        batteries[2].id = BatteryId.fromInt(data[10]);
        batteries[2].type = BatteryType.fromInt(data[11]);
        batteries[2].level = data[12];
        batteries[2].state = BatteryState.fromInt(data[13]);
        batteries[2].status = BatteryStatus.fromInt(data[14]);

        // Byte 15 is the lid, bytes 16 and 17 the LED state and color, and bytes 18 and 19 the
        // left and right dock states.
        if (mediatek) {
            lidState = LidState.fromIntAsMediatek(data[15]);
        } else {
            lidState = LidState.fromInt(data[15]);
        }
        ledState = data[16];
        ledColor = data[17];

        // Java bytes are signed, so raw values above 127 arrive negative; a raw 0xC8 reads as -56
        // and, like any level outside 0 to 100, is stored as 0.
        if (batteries[0].level < 0 || batteries[0].level > 100) batteries[0].level = 0;
        if (batteries[1].level < 0 || batteries[1].level > 100) batteries[1].level = 0;
        if (batteries[2].level < 0 || batteries[2].level > 100) batteries[2].level = 0;

        if (mediatek) {
            leftBudDocked = DockState.fromIntAsMediatek(data[18]);
            rightBudDocked = DockState.fromIntAsMediatek(data[19]);
        } else {
            leftBudDocked = DockState.fromInt(data[18]);
            rightBudDocked = DockState.fromInt(data[19]);
        }

        // Every parsed value is touched here, so a missing one fails with a NullPointerException
        batteries[0].id.name();
        batteries[0].type.name();
        String.format("        level : %d%%", batteries[0].level);
        batteries[0].state.name();
        batteries[0].status.name();
        batteries[1].id.name();
        batteries[1].type.name();
        String.format("        level : %d%%", batteries[1].level);
        batteries[1].state.name();
        batteries[1].status.name();
        batteries[2].id.name();
        batteries[2].type.name();
        String.format("        level : %d%%", batteries[2].level);
        batteries[2].state.name();
        batteries[2].status.name();
        lidState.name();
        String.format("    ledState        : %02X", ledState);
        String.format("    ledColor        : %02X", ledColor);
        leftBudDocked.name();
        rightBudDocked.name();
    }

    @Override
    public String toString() {
        // Calls name() on every enum field, so it needs the values the parsing constructor sets;
        // on a no-argument instance lidState is still null when name() is called on it.
        return "BeatsInfo {\n" +
                "        lidState: " + lidState.name() + "\n" +
                "        ledState: " + String.format("%02X", ledState) + "\n" +
                "        ledColor: " + String.format("%02X", ledColor) + "\n" +
                "        isLeftBudDocked: " + leftBudDocked.name() + "\n" +
                "        isRightBudDocked: " + rightBudDocked.name() + "\n" +
                "        batteryInfo[0]: \n" +
                "                id: " + batteries[0].id.name() + "\n" +
                "                type: " + batteries[0].type.name() + "\n" +
                "                level: " + String.format("%d%%", batteries[0].level) + "\n" +
                "                state: " + batteries[0].state.name() + "\n" +
                "                status: " + batteries[0].status.name() + "\n" +
                "        batteryInfo[1]: \n" +
                "                id: " + batteries[1].id.name() + "\n" +
                "                type: " + batteries[1].type.name() + "\n" +
                "                level: " + String.format("%d%%", batteries[1].level) + "\n" +
                "                state: " + batteries[1].state.name() + "\n" +
                "                status: " + batteries[1].status.name() + "\n" +
                "        batteryInfo[2]: \n" +
                "                id: " + batteries[2].id.name() + "\n" +
                "                type: " + batteries[2].type.name() + "\n" +
                "                level: " + String.format("%d%%", batteries[2].level) + "\n" +
                "                state: " + batteries[2].state.name() + "\n" +
                "                status: " + batteries[2].status.name() + "\n" +
                "}";
    }
}
