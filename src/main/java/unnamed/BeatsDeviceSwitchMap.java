package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

// Lookup table from BeatsDevice.Mode ordinals to the case labels of switches over that enum.
public abstract class BeatsDeviceSwitchMap {
    /**
     * Indexed by BeatsDevice.Mode ordinal and sized from values(), so every mode has a slot; a
     * mode not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Mode = new int[BeatsDevice.Mode.values().length];

    static {
        // Each label is set in its own try block, so a constant missing from the enum at run time
        // drops only that label and does not fail class initialisation.
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Mode[BeatsDevice.Mode.AMPLIFY_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Mode[BeatsDevice.Mode.STEREO_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Mode[BeatsDevice.Mode.DJ_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Mode[BeatsDevice.Mode.SHARING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Mode[BeatsDevice.Mode.SHARING_AMPLIFY_MODE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Mode[BeatsDevice.Mode.SHARING_STEREO_MODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Mode[BeatsDevice.Mode.SHARING_DJ_MODE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }

}
