package unnamed;

import android.app.Activity;

/**
 * The pairing steps of a PairingController2, which it drives: it hears how setting the partner
 * went. Paired, the screen closes; refused, the partner list and the scan come back.
 */
public final class PairingStateMachine implements Completion {
    public PairingController2 controller;

    @Override
    public void onSuccess() {
        PairingController2 controller = this.controller;
        if (controller.fragment != null && controller.activity != null) {
            controller.activity.runUiTask();
        }
    }

    @Override
    public void onFailure() {
        PairingController2 controller = this.controller;
        TwsPairingFragment fragment = controller.fragment;
        Activity host = fragment != null ? fragment.getActivity() : null;
        if (host != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    controller.refresh();
                    if (controller.fragment != null) {
                        controller.fragment.showPartnerUpdate(controller.buildTitle(controller.targetMode), controller.partners);
                    }
                }
            });
        }
    }
}
