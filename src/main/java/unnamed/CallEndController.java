/*
 * Sends one fixed end-call control setting to the device manager in callManager. The listener it
 * passes carries both this controller and the caller's callback, so the result can reach both.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function1;

public final class CallEndController implements ActionCallback {
    public BeatsDeviceApi callManager;
    public AppContainer callListener;

    @Override
    public final void onResult(Function1 onResult) {
        // callManager must be set before onResult runs, because it is used without a null check.
        BeatsDeviceApi manager = this.callManager;
        int mode = EndCallMode.PRESS_TWICE.getValue();
        int pressTarget = EndCallPressTarget.PRESS_ONCE.getValue();
        ControlResultLambda endCallListener = new ControlResultLambda(2);
        endCallListener.source = this;
        endCallListener.callback = onResult;
        // Makes the field writes above visible before the listener is handed over
        VarHandle.storeStoreFence();
        manager.setEndCallControlV2(mode, pressTarget, endCallListener);
    }
}
