package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import kotlin.jvm.functions.Function1;

/**
 * The mute config card's press-twice answer (ComponentFactory kind 24): two presses mute, so one press ends a call
 * (the pair MuteCallFragment writes for the same choice).
 * The device's answer (a Boolean) goes to the caller's callback as it is.
 */
public final class AlertStore implements ActionCallback {
    public BeatsDeviceApi deviceApi;
    public AppContainer container;

    @Override
    public final void onResult(Function1 onResult) {
        deviceApi.setEndCallControlV2(EndCallMode.PRESS_ONCE.getValue(), EndCallPressTarget.PRESS_TWICE.getValue(), onResult);
    }
}
