package unnamed;

import androidx.lifecycle.ViewModelKt;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 8: the sharing card's feature tap (SharingModeFragment's sharing features). Amplify and
 * stereo ask for another sharing mode through the view model's sharingState, which opens the
 * sharing setup; DJ turns DJ mode on or off over the current amplify or stereo sharing at once.
 */
public final class SharingCallback implements FeatureClickListener {
    public SharingModeFragment fragment;
    public final int kind;

    public SharingCallback(int kind) {
        this.kind = kind;
    }

    /** SharingFeaturesLayout reports the tapped feature itself (onMenuItemClicked). */
    @Override
    public void onModeSelected(int position) {
    }

    public void onMenuItemClicked(DeviceFeatureInfo item) {
        BeatsBatteryViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        BeatsDevice.SharingMode current = viewModel.getBeatsDevice().getSharingMode();
        switch (item.type) {
            case SHARING_AMPLIFY_MODE:
                if (current != BeatsDevice.SharingMode.AMPLIFY && current != BeatsDevice.SharingMode.AMPLIFY_DJ) {
                    viewModel.sharingState.setValue(BeatsDevice.SharingMode.AMPLIFY);
                }
                return;
            case SHARING_STEREO_MODE:
                if (current != BeatsDevice.SharingMode.STEREO && current != BeatsDevice.SharingMode.STEREO_DJ) {
                    viewModel.sharingState.setValue(BeatsDevice.SharingMode.STEREO);
                }
                return;
            case SHARING_DJ_MODE: {
                BeatsDevice.SharingMode mode;
                if (current == BeatsDevice.SharingMode.AMPLIFY) {
                    mode = BeatsDevice.SharingMode.AMPLIFY_DJ;
                } else if (current == BeatsDevice.SharingMode.STEREO) {
                    mode = BeatsDevice.SharingMode.STEREO_DJ;
                } else if (current == BeatsDevice.SharingMode.AMPLIFY_DJ) {
                    mode = BeatsDevice.SharingMode.AMPLIFY;
                } else if (current == BeatsDevice.SharingMode.STEREO_DJ) {
                    mode = BeatsDevice.SharingMode.STEREO;
                } else {
                    return;
                }
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SetSharingModeCoroutine(viewModel, mode, null), 3);
                return;
            }
            default:
                return;
        }
    }
}
