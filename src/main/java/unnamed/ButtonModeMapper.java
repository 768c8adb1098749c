/*
 * A one-argument Kotlin callback that turns a connection Boolean into a state value and posts it
 * to the controller's primary LiveData. The mode field picks one of two mappings. In mode 0, true
 * reads the live and cached left and right button modes plus the listening-mode rotation from the
 * controller's device API and posts them in a ConnectionFlags, and false posts a disabled
 * EnabledFlag. In any other mode, true posts a ConnectedFlag with enabled false, and false posts
 * an enabled EnabledFlag.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonModeMapper implements Function1 {
    public final int mode;

    /**
     * Assigned after construction. invoke dereferences it on every call, so it must be non-null
     * before the first call.
     */
    public AncModeController controller;

    public ButtonModeMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a Boolean, since null fails on unboxing. Always returns Unit.INSTANCE.
        switch (mode) {
            case 0:
                Unit unit = Unit.INSTANCE;
                BeatsDeviceApi beatsDeviceApi = controller.deviceApi;
                boolean isConnected = (Boolean) obj;
                MutableLiveData driver = controller.primaryDriver;
                if (isConnected) {
                    ButtonMode buttonMode = ButtonModeUtils.toMode(beatsDeviceApi.getButtonModeLeft());
                    ButtonMode buttonMode2 = ButtonModeUtils.toMode(beatsDeviceApi.getButtonModeRight());
                    ButtonMode buttonMode3 = ButtonModeUtils.toMode(beatsDeviceApi.getCachedButtonModeLeft());
                    ButtonMode buttonMode4 = ButtonModeUtils.toMode(beatsDeviceApi.getCachedButtonModeRight());
                    ButtonMode toRotation = ButtonModeUtils.toRotation(beatsDeviceApi.getListeningModeRotation());
                    // MutableLiveData.setValue must be called on the main thread, so invoke must
                    // run there too.
                    driver.setValue(new ConnectionFlags(new ButtonModeState(buttonMode, buttonMode2, buttonMode3, buttonMode4, toRotation)));
                } else {
                    // The modes are still converted here, but the results are discarded; only the
                    // disabled flag reaches the LiveData.
                    ButtonModeUtils.toMode(beatsDeviceApi.getButtonModeLeft());
                    ButtonModeUtils.toMode(beatsDeviceApi.getButtonModeRight());
                    ButtonModeUtils.toMode(beatsDeviceApi.getCachedButtonModeLeft());
                    ButtonModeUtils.toMode(beatsDeviceApi.getCachedButtonModeRight());
                    ButtonModeUtils.toRotation(beatsDeviceApi.getListeningModeRotation());
                    EnabledFlag enabledFlag = new EnabledFlag();
                    enabledFlag.enabled = false;
                    driver.setValue(enabledFlag);
                }
                return unit;
            default:
                Unit unit2 = Unit.INSTANCE;
                boolean isConnected2 = (Boolean) obj;
                MutableLiveData driver2 = controller.primaryDriver;
                if (isConnected2) {
                    // The ConnectedFlag is held in an EnabledFlag variable, so ConnectedFlag is a
                    // subtype of EnabledFlag and shares its enabled field.
                    EnabledFlag connectedFlag = new ConnectedFlag();
                    connectedFlag.enabled = false;
                    driver2.setValue(connectedFlag);
                } else {
                    BeatsDeviceApi beatsDeviceApi2 = controller.deviceApi;
                    ButtonModeUtils.toMode(beatsDeviceApi2.getButtonModeLeft());
                    ButtonModeUtils.toMode(beatsDeviceApi2.getButtonModeRight());
                    ButtonModeUtils.toMode(beatsDeviceApi2.getCachedButtonModeLeft());
                    ButtonModeUtils.toMode(beatsDeviceApi2.getCachedButtonModeRight());
                    ButtonModeUtils.toRotation(beatsDeviceApi2.getListeningModeRotation());
                    EnabledFlag enabledFlag2 = new EnabledFlag();
                    enabledFlag2.enabled = true;
                    driver2.setValue(enabledFlag2);
                }
                return unit2;
        }
    }
}
