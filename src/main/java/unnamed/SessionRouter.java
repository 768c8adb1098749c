package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import kotlin.jvm.functions.Function1;

/**
 * The mute config card's preselected press-twice choice (PRESS_TWICE_STARTUP; ComponentFactory kind 27): two presses
 * mute, one ends a call.
 * The device's answer (a Boolean) goes to the caller's callback as it is.
 */
public final class SessionRouter implements ActionCallback {
    public BeatsDeviceApi deviceApi;

    @Override
    public final void onResult(Function1 onResult) {
        deviceApi.setEndCallControlV2(EndCallMode.PRESS_ONCE.getValue(), EndCallPressTarget.PRESS_TWICE.getValue(), onResult);
    }
}
