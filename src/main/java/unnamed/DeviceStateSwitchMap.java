/*
 * Maps BeatsDevice.ActiveState ordinals to case numbers for switching: NOT_ACTIVE gives 1 and
 * ACTIVE gives 2, and other constants stay 0. Each store catches NoSuchFieldError, so a missing
 * constant just leaves its slot at 0.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

public abstract class DeviceStateSwitchMap {
    public static final int[] $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$ActivationState;

    static {
        int[] iArr = new int[BeatsDevice.ActiveState.values().length];
        try {
            iArr[BeatsDevice.ActiveState.NOT_ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BeatsDevice.ActiveState.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$apple$vienna$v4$application$managers$BeatsDevice$ActivationState = iArr;
    }
}
