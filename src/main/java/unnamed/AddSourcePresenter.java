package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

/**
 * The add-source (DJ mode) presenter of the partner-mode screen (AddSourceFragment): the connected
 * device, its source and discovery listeners, and the screen it reports to.
 */
public final class AddSourcePresenter {
    /** The source listener the device is given. */
    public AddSourceStateCallback sourceListener;
    /** The discovery-status listener the device is given. */
    public AddSourceEventCallback discoveryStatusListener;
    public BeatsDeviceApi device;
    public CreatePartnerModeActivity activity;
    /** The fragment while it is shown (onResume to onPause). */
    public AddSourceFragment view;
    /** The screen's string lookups. */
    public BroadcastHelper resources;

    /** Shows the discoverable view with the device's name (on the UI thread). */
    public void showDiscoverable() {
        AddSourceFragment view = this.view;
        if (view == null || view.getActivity() == null) {
            return;
        }
        DispatchRunnable task = new DispatchRunnable(1);
        task.target = view;
        task.argument = device != null ? device.getDeviceName() : null;
        view.getActivity().runOnUiThread(task);
    }

    /** The cancel buttons (the discoverable view's and the keep-the-pair answer) close the screen. */
    public void handleClick() {
        if (activity != null) {
            activity.runUiTask();
        }
    }

    /** Back closes the screen the same way. */
    public void onBackPressed() {
        handleClick();
    }
}
