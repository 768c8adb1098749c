package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

// Lookup table from BeatsDevice.Feature ordinals to the case labels of DeviceModelMapper's icon
// switches: 1-7 the card's feature buttons, 9-12 the themed sharing buttons.
public abstract class FeatureSwitchMap {
    /** Indexed by BeatsDevice.Feature ordinal; a feature not assigned below keeps 0. */
    public static final int[] $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature = new int[BeatsDevice.Feature.values().length];

    static {
        int[] map = $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$Feature;
        map[BeatsDevice.Feature.RENAME.ordinal()] = 1;
        map[BeatsDevice.Feature.REGISTER.ordinal()] = 2;
        map[BeatsDevice.Feature.STEREO_MODE.ordinal()] = 3;
        map[BeatsDevice.Feature.AMPLIFY_MODE.ordinal()] = 4;
        map[BeatsDevice.Feature.DJ_MODE.ordinal()] = 5;
        map[BeatsDevice.Feature.CUE_SOUNDS.ordinal()] = 6;
        map[BeatsDevice.Feature.ANC.ordinal()] = 7;
        map[BeatsDevice.Feature.SHARING_STEREO_MODE.ordinal()] = 9;
        map[BeatsDevice.Feature.SHARING_AMPLIFY_MODE.ordinal()] = 10;
        map[BeatsDevice.Feature.SHARING_DJ_MODE.ordinal()] = 11;
        map[BeatsDevice.Feature.SHARING.ordinal()] = 12;
    }
}
