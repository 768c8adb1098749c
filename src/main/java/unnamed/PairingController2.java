package unnamed;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.apple.beats.BeatsClient;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

import java.util.List;

/**
 * The stereo/amplify pairing presenter of the partner-mode screen (TwsPairingFragment): the
 * connected device, the partners its peer scan found so far, the mode being set up and the screen
 * it reports to. CreatePartnerModeActivity.showGroupScreen builds a new one for each screen.
 */
public final class PairingController2 {
    /** True while partner discovery runs. */
    public boolean discovering;
    public PairingStateMachine stateMachine;
    /** Closes the screen when pairing ends (ContextualDelegate kind 24). */
    public ContextualDelegate delegate;
    public BeatsDeviceApi deviceApi;
    public DeviceRepository deviceRepository;
    public BroadcastHelper resourceHelper;
    /** The partners found so far (PartnerInfo). */
    public List partners;
    /** The mode being set up: STEREO or AMPLIFY. */
    public BeatsDevice.GroupMode targetMode;
    public CreatePartnerModeActivity activity;
    /** The fragment while it is shown (onResume to onPause). */
    public TwsPairingFragment fragment;

    /** Hears whether the peer scan started or stopped. */
    public final Completion scanListener = new Completion() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
            discovering = false;
        }
    };

    /** Each peer the scan finds joins the list once, and the list is shown. */
    public final BeatsClientListener peersListener = new BeatsClientListener() {
        @Override
        public void onPartnerModeChanged(BeatsClient.TwsMode mode) {
        }

        @Override
        public void onPeerFound(int batteryLevel, String address, String name) {
            PartnerInfo partner = new PartnerInfo();
            partner.address = address;
            partner.name = name;
            if (partners.contains(partner)) {
                return;
            }
            partners.add(partner);
            TwsPairingFragment fragment = PairingController2.this.fragment;
            if (fragment != null && fragment.getActivity() != null) {
                fragment.showPartnerUpdate(buildTitle(targetMode), partners);
            }
        }
    };

    /** Starts the peer scan, with this controller hearing each partner found. */
    public void refresh() {
        if (deviceApi == null) {
            return;
        }
        deviceApi.setPeersListener(peersListener);
        discovering = true;
        deviceApi.startScanPeers(scanListener);
    }

    /** The partner list's subtitle for the mode being set up. */
    public SpannableStringBuilder buildTitle(BeatsDevice.GroupMode mode) {
        BeatsStringResolver strings = (BeatsStringResolver) resourceHelper.stringResolver;
        int subtitle = mode == BeatsDevice.GroupMode.AMPLIFY ? R.string.tws_partner_list_subtitle_amplify : R.string.tws_partner_list_subtitle_stereo;
        return new SpannableStringBuilder(AppFlags.fromHtml(strings.context.getString(subtitle)));
    }

    /**
     * A partner was picked: the scan stops, the progress shows, and the device is set to the mode
     * with that partner (amplify, or stereo with this device on the left); the state machine hears
     * the outcome.
     */
    public void pair(PartnerInfo partner) {
        if (deviceApi == null) {
            return;
        }
        deviceApi.unsetPeersListener();
        deviceApi.stopScanPeers(scanListener);
        discovering = false;
        TwsPairingFragment fragment = this.fragment;
        if (fragment != null) {
            BeatsStringResolver strings = (BeatsStringResolver) resourceHelper.stringResolver;
            fragment.creatingTitle.setText(strings.context.getString(R.string.tws_creating_group, partner.name));
            fragment.creatingGroupLayout.setVisibility(View.VISIBLE);
            fragment.partnerListView.setVisibility(View.GONE);
            fragment.instructionsLayout.setVisibility(View.GONE);
        }
        BeatsClient.TwsMode mode = targetMode == BeatsDevice.GroupMode.AMPLIFY ? BeatsClient.TwsMode.TWS_MODE_AMPLIFY : BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT;
        deviceApi.setPartner(mode, partner.address, null, stateMachine);
    }

    /**
     * The answer yes to leaving DJ mode: the source device is removed, then pairing starts with the
     * mode's instructions.
     */
    public void leaveDjMode() {
        if (deviceApi == null) {
            return;
        }
        Completion startPairing = new Completion() {
            @Override
            public void onSuccess() {
                TwsPairingFragment fragment = PairingController2.this.fragment;
                Activity host = fragment != null ? fragment.getActivity() : null;
                if (host == null) {
                    return;
                }
                refresh();
                UiRunnable showInstructions = new UiRunnable(6);
                showInstructions.target = fragment;
                showInstructions.value = targetMode == BeatsDevice.GroupMode.AMPLIFY ? R.drawable.tws_amplify_pairing_instruction : R.drawable.tws_stereo_pairing_instruction;
                host.runOnUiThread(showInstructions);
            }

            @Override
            public void onFailure() {
                if (activity != null) {
                    activity.runUiTask();
                }
            }
        };
        ResourceEntry source = deviceApi.getSourceDevice();
        if (source != null) {
            deviceApi.removeSourceDevice(source.key, startPairing);
        } else {
            deviceApi.setDiscoveryMode(false, startPairing);
        }
    }
}
