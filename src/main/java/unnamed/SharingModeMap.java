package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

/**
 * The switch map DeviceSyncCoroutine2 reads: amplify modes are 1 and 2, stereo modes 3 and 4,
 * every other mode 0 (DJ falls to the last branch).
 */
public final class SharingModeMap {
    public static final int[] $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$SharingMode =
            new int[BeatsDevice.SharingMode.values().length];

    static {
        $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$SharingMode[BeatsDevice.SharingMode.AMPLIFY.ordinal()] = 1;
        $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$SharingMode[BeatsDevice.SharingMode.AMPLIFY_DJ.ordinal()] = 2;
        $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$SharingMode[BeatsDevice.SharingMode.STEREO.ordinal()] = 3;
        $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$SharingMode[BeatsDevice.SharingMode.STEREO_DJ.ordinal()] = 4;
    }
}
