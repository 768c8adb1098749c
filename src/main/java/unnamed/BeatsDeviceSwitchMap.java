package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

// Lookup table from BeatsDevice.Feature ordinals to the case labels of switches over that enum.
public abstract class BeatsDeviceSwitchMap {
    /**
     * Indexed by BeatsDevice.Feature ordinal and sized from values(), so every feature has a slot; a
     * feature not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature = new int[BeatsDevice.Feature.values().length];

    static {
        // Each label is set in its own try block, so a constant missing from the enum at run time
        // drops only that label and does not fail class initialisation.
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature[BeatsDevice.Feature.AMPLIFY_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature[BeatsDevice.Feature.STEREO_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature[BeatsDevice.Feature.DJ_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature[BeatsDevice.Feature.SHARING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature[BeatsDevice.Feature.SHARING_AMPLIFY_MODE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature[BeatsDevice.Feature.SHARING_STEREO_MODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature[BeatsDevice.Feature.SHARING_DJ_MODE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }

}
