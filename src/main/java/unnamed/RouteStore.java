package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import kotlin.jvm.functions.Function1;

/**
 * The mute config card's preselected press-once choice (PRESS_ONCE_STARTUP; ComponentFactory kind 26): one press
 * mutes, two end a call.
 * The device's answer (a Boolean) goes to the caller's callback as it is.
 */
public final class RouteStore implements ActionCallback {
    public BeatsDeviceApi deviceApi;

    @Override
    public final void onResult(Function1 onResult) {
        deviceApi.setEndCallControlV2(EndCallMode.PRESS_TWICE.getValue(), EndCallPressTarget.PRESS_ONCE.getValue(), onResult);
    }
}
