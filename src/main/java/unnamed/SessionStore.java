package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import kotlin.jvm.functions.Function1;

/**
 * The end-call config card's press-once answer (ComponentFactory kind 21): calls end with one press.
 * The device's answer (a Boolean) goes to the caller's callback as it is.
 */
public final class SessionStore implements ActionCallback {
    public BeatsDeviceApi deviceApi;
    public AppContainer container;

    @Override
    public final void onResult(Function1 onResult) {
        deviceApi.setEndCallControl(EndCallMode.PRESS_ONCE.getValue(), onResult);
    }
}
