package unnamed;

import android.view.View;

/**
 * A screen's view binding: kind 0 is PartnerModeFragment's (fragment_beats_partner_mode), filled
 * only once every view it names was found.
 */
public final class BindingHolder {
    public final int kind;
    public View root;
    public Object amplifyContainer;
    public Object amplifyDeviceImage;
    public Object amplifyPartnerImage;
    public Object batteryLayout;
    public Object deviceGroupName;
    public Object djImage;
    public Object features;
    public Object stereoContainer;
    public Object stereoDeviceImage;
    public Object stereoPartnerImage;
    public Object switchStereoMode;

    public BindingHolder(int kind) {
        this.kind = kind;
    }
}
