package unnamed;

import android.view.View;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * NoiseControlFragment's rows: kind 0 noise cancelling on, 1 off, 2 transparency. A tap takes the
 * mode out of the press-and-hold rotation, or puts it back; the rotation keeps at least two modes,
 * so a tap that would leave one does nothing.
 */
public final class NoiseControlClickListener implements View.OnClickListener {
    public final int kind;
    public NoiseControlFragment fragment;

    public NoiseControlClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AncModeController controller = (AncModeController) fragment.viewModel$delegate.getValue();
        BeatsDeviceApi device = controller.deviceApi;
        if (device == null) {
            return;
        }
        ConnectionFlags flags = new ConnectionFlags(EnumEntriesFactory.readModeState(device));
        boolean included = kind == 0 ? flags.hasPrimary : kind == 1 ? flags.hasSecondary : flags.hasTertiary;
        boolean all = flags.hasPrimary && flags.hasSecondary && flags.hasTertiary;
        ButtonMode rotation;
        if (!included) {
            rotation = ButtonMode.AdvancedAncFullOptions;
        } else if (!all) {
            return;
        } else if (kind == 0) {
            rotation = ButtonMode.AdvancedAncOffTransp;
        } else if (kind == 1) {
            rotation = ButtonMode.AdvancedAncOnTransp;
        } else {
            rotation = ButtonMode.AdvancedAncOnOff;
        }
        controller.applyAncMode(rotation);
    }
}
