/*
 * One listener class whose mode picks the click action. Modes 0 and 1 call handleClick on the
 * add-source presenter, and mode 8 dismisses the sharing dialog. Any other mode asks the device to
 * switch TWS partner mode off. Only the field that the chosen mode reads needs to be set.
 */
package unnamed;

import android.view.View;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.lang.invoke.VarHandle;

public final class ClickListener implements View.OnClickListener {
    public final int mode;

    public SharingModalDialog dialog;
    public AddSourceFragment presenter;

    public ClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                presenter.presenter.handleClick();
                return;
            case 1:
                presenter.presenter.handleClick();
                return;
            case 8:
                // The one-button sharing warning (SharingModalDialog): it closes and its callback
                // hears true.
                dialog.dismiss();
                if (dialog.callback != null) {
                    dialog.callback.invoke(Boolean.TRUE);
                }
                return;
            // Covers every mode not listed above, for example 2. If the presenter has no device,
            // the click does nothing.
            default:
                AddSourcePresenter addSourcePresenter = presenter.presenter;
                BeatsDeviceApi deviceApi = addSourcePresenter.device;
                if (deviceApi != null) {
                    BeatsClient.TwsMode twsMode = BeatsClient.TwsMode.TWS_MODE_OFF;
                    AccessibilityNodeManager rumbleCallback = new AccessibilityNodeManager(4, false);
                    rumbleCallback.target = addSourcePresenter;
                    // The callback's target is stored and fenced before the callback is passed to
                    // setPartner, so the device callback sees it.
                    VarHandle.storeStoreFence();
                    deviceApi.setPartner(twsMode, null, null, rumbleCallback);
                    return;
                }
                return;
        }
    }
}
