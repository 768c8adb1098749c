package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

public abstract class BeatsDeviceTypes {
    /**
     * All BeatsDevice.Type constants in declaration order, built once when the class loads.
     */
    public static final EnumImmutableList beatsTypes = EnumEntriesFactory.entriesOf(BeatsDevice.Type.values());
}
