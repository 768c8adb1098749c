/*
 * Confirmation screen for breaking a device group, wired to a shared PartnerModeCoordinator held
 * in breakGroupState. That field must be set before onResume or onDestroyView runs, because both
 * dereference it. onResume makes this fragment the coordinator's presenter and registers the
 * coordinator's stateHolder and router as the amplify and stereo listeners. It then checks the
 * current group mode. onDestroyView undoes that binding. onViewCreated hooks the confirm button to
 * a mode-3 ViewClickHandler that refers back to this fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

import java.lang.invoke.VarHandle;

public class BreakGroupFragment extends BaseFragment2 {

    public PartnerModeCoordinator breakGroupState;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        PartnerModeCoordinator coordinator = this.breakGroupState;
        // The presenter is cleared before the listeners are removed, so a late callback cannot
        // reach this destroyed view.
        coordinator.presenter = null;
        BeatsDeviceApi deviceApi = coordinator.sessionManager;
        if (deviceApi != null) {
            deviceApi.unsetAmplifyListener();
            deviceApi.unsetStereoListener();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PartnerModeCoordinator coordinator = this.breakGroupState;
        // The presenter must be assigned before the check below, which only acts while a presenter
        // is present.
        coordinator.presenter = this;
        BeatsDeviceApi deviceApi = coordinator.sessionManager;
        if (deviceApi != null) {
            deviceApi.setAmplifyListener(coordinator.stateHolder);
            deviceApi.setStereoListener(coordinator.router);
        }
        if (deviceApi != null) {
            BeatsDevice.GroupMode currentMode = deviceApi.getCurrentGroupMode();
            if (coordinator.presenter != null) {
                CreatePartnerModeActivity activity = coordinator.activity;
                if (activity != null) {
                    boolean isNone = currentMode == BeatsDevice.GroupMode.NONE;
                    boolean isDj = currentMode == BeatsDevice.GroupMode.DJ;
                    // Only the NONE and DJ modes trigger the activity's UI task; any other group
                    // mode leaves the screen as it is.
                    if (isNone || isDj) {
                        activity.runUiTask();
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View breakGroupButton = view.findViewById(R.id.breakGroupConfirmationButton);
        ViewClickHandler breakGroupClickListener = new ViewClickHandler(3);
        breakGroupClickListener.owner = this;
        // The fence publishes the owner field before the listener is handed to the button.
        VarHandle.storeStoreFence();
        TextView breakGroupDescription = view.findViewById(R.id.breakGroupSubtitle);
        breakGroupButton.setOnClickListener(breakGroupClickListener);
        breakGroupDescription.setText(AppFlags.fromHtml(getString(R.string.breaking_group_body)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_break_group, parent, false);
    }
}
