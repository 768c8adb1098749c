/*
 * Builds, once at class initialization, a lookup table that turns each DeviceCapability constant
 * into a fixed number from 1 to 42, indexed by the constant's ordinal(). A reader indexes the
 * table with a capability's ordinal and gets back its number, which does not depend on where the
 * constant sits in the enum. Every assignment sits in its own try block. A constant missing from
 * the DeviceCapability class loaded at run time therefore leaves its slot at 0 instead of failing
 * initialization.
 */
package unnamed;

/**
 * Abstract, so it cannot be instantiated; it holds nothing but the static table.
 */
public abstract class DeviceCapabilitySwitchMap {
    /**
     * Length equals DeviceCapability.values().length, and a slot holds 0 for any constant not
     * assigned below, so 0 means no number. The reference is final, but any class can still write
     * the array's elements, and every reader would see the change.
     */
    public static final int[] $SwitchMap$unnamed$DeviceCapability;

    static {
        // Sized from the enum's run-time constant count, so every ordinal is a valid index and a
        // constant not listed here simply reads 0.
        int[] is = new int[DeviceCapability.values().length];
        // NoSuchFieldError is thrown when the named constant is absent from the loaded enum;
        // catching it skips just that one assignment and moves on to the next.
        try {
            is[DeviceCapability.CAP_DEVICE_SILIENT_FW_UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: if CAP_DEVICE_BATT_INFO had ordinal 7, slot 7 would get 2, and a lookup
            // with that constant would return 2 whatever its ordinal happens to be.
            is[DeviceCapability.CAP_DEVICE_BATT_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_CASE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_RENAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_USER_FW_UPDATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_LISTENING_MODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_AWARENESS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_TURN_ON_OF_SOUNDS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_AMPLIFY_MODE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_STEREO_MODE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_DJ_MODE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_CAPTURE_LOGS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_IN_EAR_DETECTION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_MICROPHONE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_ACTION_TO_START_UPDATE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_SEAL_TEST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_LOCATION.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_BUDS_IN_EAR_ANC.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_ONE_BUD_ANC.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_SERIAL_NUMBER_SYSTEM.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_SERIAL_NUMBER_FULL_SET.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_BUTTON_MODE_ADVANCED.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers follow the order of this list, one per assignment, counting up by one; the
            // enum's own declaration order plays no part in them.
            is[DeviceCapability.CAP_DEVICE_BUTTON_MODE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_FAST_PAIR.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_TRANSFER_OVER_GATT.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_AUTO_PLAY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_AUTO_ANSWER.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_PERSONALIZATION.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_LOCAL_SOUND_VOLUME.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_CALL_MANAGEMENT.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_CACHED_BUTTON_MODE_ADVANCED.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_BYTE_EXTENSION.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_LISTENING_MODE_ROTATION.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_MUTE_CONTROL_SUPPORT.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_IN_CASE_TONES.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_IN_CASE_TONE_VOLUME.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_BUTTON_MODE_BASIC.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_HRS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_GAPA_SUPPORT.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_BUTTON_MODE_ASSISTANT_ANC.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceCapability.CAP_DEVICE_UNTETHERED.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            // Last entry, so 42 is the largest value any slot can hold.
            is[DeviceCapability.CAP_BATT_INFO_V2.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every assignment above has run, so no reader sees a partly filled
        // table.
        $SwitchMap$unnamed$DeviceCapability = is;
    }
}
