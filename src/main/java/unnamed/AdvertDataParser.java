package unnamed;

import android.app.Application;

import java.util.LinkedHashMap;

/**
 * Reads battery levels and colour from the manufacturer payload of a BLE advert. Levels come either
 * as whole bytes (percent in the low 7 bits) or packed as nibbles (tens of percent); 0x7F or 15
 * mean the level is not known, and that battery is left out.
 */
public final class AdvertDataParser {
    public Application application;

    /**
     * Levels keyed by BatteryId. Untethered buds give LEFT, RIGHT and CASE; other products give
     * one level under NONE. Bit 5 of the status byte set means the first level is the left bud's.
     */
    public static LinkedHashMap parseBatteryLevels(byte[] data, boolean packed, boolean untethered,
            int statusIndex, int firstIndex, int secondIndex, int caseIndex) {
        LinkedHashMap levels = new LinkedHashMap();
        int first = packed ? (data[firstIndex] >> 4) & 15 : data[firstIndex] & 127;
        if (!untethered) {
            putLevel(levels, BatteryId.NONE, first, packed);
            return levels;
        }
        int second = packed ? data[secondIndex] & 15 : data[secondIndex] & 127;
        int caseLevel = packed ? (data[caseIndex] >> 4) & 15 : data[caseIndex] & 127;
        boolean firstIsLeft = (data[statusIndex] & 32) != 0;
        putLevel(levels, BatteryId.LEFT, firstIsLeft ? first : second, packed);
        putLevel(levels, BatteryId.RIGHT, firstIsLeft ? second : first, packed);
        putLevel(levels, BatteryId.CASE, caseLevel, packed);
        return levels;
    }

    private static void putLevel(LinkedHashMap levels, BatteryId id, int value, boolean packed) {
        if (packed ? value <= 10 : value <= 100) {
            levels.put(id, packed ? value * 10 : value);
        }
    }

    /**
     * The colour byte at colorIndex; 0 when the payload is too short to hold it.
     */
    public static int parseColorId(byte[] data, boolean fixedLayout, boolean singleBattery,
            int statusIndex, int colorIndex) {
        return colorIndex < data.length ? data[colorIndex] & 255 : 0;
    }

    /**
     * Describes which batteries are charging (the bits above the levels), for the scan log.
     */
    public static String skipBytes(byte[] data, boolean packed, int statusIndex, int firstIndex,
            int secondIndex, int caseIndex) {
        int flags = packed ? data[caseIndex] & 15 : (data[firstIndex] & 128) >> 7
                | (data[secondIndex] & 128) >> 6 | (data[caseIndex] & 128) >> 5;
        return String.format("charging flags %X", flags);
    }
}
