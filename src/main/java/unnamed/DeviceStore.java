package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import kotlin.jvm.functions.Function1;

/**
 * The end-call config card's press-twice answer (ComponentFactory kind 22): calls end with two presses.
 * The device's answer (a Boolean) goes to the caller's callback as it is.
 */
public final class DeviceStore implements ActionCallback {
    public BeatsDeviceApi deviceApi;
    public AppContainer container;

    @Override
    public final void onResult(Function1 onResult) {
        deviceApi.setEndCallControl(EndCallMode.PRESS_TWICE.getValue(), onResult);
    }
}
