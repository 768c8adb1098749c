package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/** EndCallMode's companion: the device's end-call gesture as an EndCallMode. */
public final class EndCallMapper {
    /** The mode carrying the device's value; a value no mode carries reads as PRESS_ONCE. */
    public static EndCallMode fromDevice(BeatsDeviceApi device) {
        int value = device.getEndCallControl();
        for (EndCallMode mode : EndCallMode.values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        return EndCallMode.PRESS_ONCE;
    }
}
