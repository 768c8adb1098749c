/*
 * Drives the TWS pairing screen. onViewCreated finds the layouts and wires the adapter and
 * confirmation buttons. onResume registers the fragment with the PairingController2 and shows a
 * DJ-mode change confirmation, the pairing instructions or the partner list. onPause unregisters
 * it and stops peer scanning. State is shared with the controller through its fragment,
 * targetMode, partners and deviceApi fields, and UI updates are posted to the activity's UI
 * thread.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;
import com.apple.vienna.v4.interaction.presentation.components.ChangePartnerModeView;
import com.apple.vienna.v4.interaction.presentation.components.TwsPartnerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that shows the TWS pairing instructions, the list of partners found by the
 * {@link PairingController2} and the confirmation for leaving DJ mode.
 */
public class TwsPairingFragment extends BaseFragment2 {

    public View instructionsLayout;

    public TwsPartnerListView partnerListView;
    public TextView creatingTitle;


    public View creatingGroupLayout;

    public MultiTypeAdapter partnerListAdapter;
    public BeatsImageView instructionDeviceImage;
    public View beatsLoadingView;
    public ChangePartnerModeView changeModeConfirmationView;

    public PairingController2 pairingController;

    public final PartnerClickListener partnerClickListener;
    public final ModeDialogButtonListener confirmButtonListener;
    public final ModeDialogButtonListener cancelButtonListener;

    /**
     * The three listeners are built once per fragment and point back to it, so the same instances
     * are handed to the adapter and to the confirmation buttons each time the view is recreated.
     */
    public TwsPairingFragment() {
        PartnerClickListener clickListener = new PartnerClickListener(17);
        clickListener.target = this;
        partnerClickListener = clickListener;
        ModeDialogButtonListener confirmListener = new ModeDialogButtonListener(0);
        confirmListener.target = this;
        confirmButtonListener = confirmListener;
        ModeDialogButtonListener cancelListener = new ModeDialogButtonListener(1);
        cancelListener.target = this;
        cancelButtonListener = cancelListener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false lets the container supply layout parameters without the inflater attaching
        // the view itself.
        return inflater.inflate(R.layout.fragment_tws, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        instructionsLayout = view.findViewById(R.id.instructionsLayout);
        partnerListView = view.findViewById(R.id.partnerListLayout);
        creatingGroupLayout = view.findViewById(R.id.creatingGroupLayout);
        beatsLoadingView = view.findViewById(R.id.beatsLoadingView);

        instructionDeviceImage = instructionsLayout.findViewById(R.id.instructionDeviceImage);
        TextView instructionTitle = instructionsLayout.findViewById(R.id.instructionTitle);
        TextView instructionSubtitle = instructionsLayout.findViewById(R.id.instructionSubtitle);
        instructionTitle.setText(AppFlags.fromHtml(getString(R.string.grab_another_pill)));
        instructionSubtitle.setText(AppFlags.fromHtml(getString(R.string.turned_on_and_connect_mode)));
        creatingTitle = creatingGroupLayout.findViewById(R.id.creatingTitle);

        // The adapter starts with an empty list and gets its click listener before it is attached
        // to the partner list view.
        MultiTypeAdapter adapter = new MultiTypeAdapter(4);
        adapter.items = new ArrayList<>();
        partnerListAdapter = adapter;

        adapter.clickListener = partnerClickListener;
        partnerListView.setAdapter(adapter);
        changeModeConfirmationView = view.findViewById(R.id.changeModeConfirmationView);
        changeModeConfirmationView.setConfirmButtonListener(confirmButtonListener);
        changeModeConfirmationView.setCancelButtonListener(cancelButtonListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // pairingController must already be assigned before resume. Registering this fragment lets
        // the controller's later reads of its fragment field reach these views.
        pairingController.fragment = this;

        BroadcastHelper broadcastHelper = pairingController.resourceHelper;
        List partners = pairingController.partners;
        BeatsDeviceApi deviceApi = pairingController.deviceApi;

        // Without a device API nothing is shown, but the fragment stays registered with the
        // controller.
        if (deviceApi == null) {
            return;
        }

        // In DJ mode only the leave-DJ confirmation is shown, and the pairing state is not
        // refreshed.
        if (deviceApi.getCurrentGroupMode() == BeatsDevice.GroupMode.DJ) {
            BeatsStringResolver strings = (BeatsStringResolver) broadcastHelper.stringResolver;
            String message;
            String cancelLabel;
            String confirmLabel;

            // AMPLIFY as the target mode gets the DJ-to-amplify message; every other mode gets the
            // DJ-to-stereo one.
            if (pairingController.targetMode == BeatsDevice.GroupMode.AMPLIFY) {
                message = strings.context.getString(R.string.mode_confirmation_change_dj_to_amplify_mode);
            } else {
                message = strings.context.getString(R.string.mode_confirmation_change_dj_to_stereo_mode);
            }

            confirmLabel = strings.context.getString(R.string.mode_confirmation_yes);
            cancelLabel = strings.context.getString(R.string.mode_confirmation_no);

            TwsPairingFragment fragment = pairingController.fragment;

            // The fragment is read back from the controller, which was just set to this one, and
            // is null-checked before its views are touched.
            if (fragment != null) {
                fragment.changeModeConfirmationView.setVisibility(View.VISIBLE);

                ChangePartnerModeView modeView = fragment.changeModeConfirmationView;

                modeView.descriptionView.setText(message);
                modeView.cancelButton.setText(cancelLabel);
                modeView.confirmButton.setText(confirmLabel);
                modeView.setVisibility(View.VISIBLE);

                // Hiding the other three layouts leaves the confirmation as the only visible
                // panel.
                fragment.creatingGroupLayout.setVisibility(View.GONE);
                fragment.instructionsLayout.setVisibility(View.GONE);
                fragment.partnerListView.setVisibility(View.GONE);
            }
            return;
        }

        // refresh runs before the emptiness check, on the partners list reference that was read
        // from the controller earlier.
        pairingController.refresh();

        TwsPairingFragment fragment = pairingController.fragment;
        BeatsDevice.GroupMode pairMode = pairingController.targetMode;

        // With no partners, a UiRunnable shows the instruction image on the UI thread; AMPLIFY
        // picks the amplify drawable and any other mode picks the stereo one.
        if (partners.isEmpty()) {
            int deviceImage;

            if (pairMode == BeatsDevice.GroupMode.AMPLIFY) {
                deviceImage = R.drawable.tws_amplify_pairing_instruction;
            } else {
                deviceImage = R.drawable.tws_stereo_pairing_instruction;
            }

            UiRunnable showInstructions = new UiRunnable(6);
            showInstructions.target = fragment;
            showInstructions.value = deviceImage;
            fragment.getActivity().runOnUiThread(showInstructions);
        } else {
            SpannableStringBuilder partnerTitle = pairingController.buildTitle(pairMode);
            fragment.showPartnerUpdate(partnerTitle, partners);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PairingController2 controller = pairingController;
        // Clearing the fragment field means the controller no longer holds this paused fragment.
        // The peers listener and the scan are stopped only when a device API exists.
        controller.fragment = null;
        BeatsDeviceApi deviceApi = controller.deviceApi;
        if (deviceApi != null) {
            deviceApi.unsetPeersListener();
            deviceApi.stopScanPeers(controller.scanListener);
        }
    }

    public final void showPartnerUpdate(SpannableStringBuilder title, List list) {
        // The fragment, list and title are packed into a TaskRunnable. runOnUiThread runs it at
        // once when already on the UI thread and otherwise posts it there.
        TaskRunnable updateTask = new TaskRunnable(13);
        updateTask.first = this;

        updateTask.second = list;

        updateTask.third = title;

        getActivity().runOnUiThread(updateTask);
    }

}
