package unnamed;

import android.view.View;

/** View binding of a screen's layout: the views the screen looks up once. */
public final class DeviceHolder {
    public final int kind;
    public View rootView;
    public View analyticsText;
    public View closeButton;
    public View scrollView;
    public View divisionLine;
    public View splashSummary;
    public View splashTitle;
    /** Kind 3 (the all-set screen's presenter): its helpers, the connected device, the screen. */
    public Object resourceHelper;
    public Object broadcastHelper;
    public Object connectionHandle;
    public Object device;
    public Object host;
    /** The screen between onResume and onPause. */
    public Object activity;
    public Object subscription;
    /** Kind 6: MuteCallFragment's view binding (the subhead and the two option rows with their marks). */
    public View root;
    public View subheadView;
    public View firstIcon;
    public View secondIcon;
    public View firstOption;
    public View secondOption;

    /** Kind 5: FakeDeviceEditFragment's view binding (the root and the views it reads and wires). */
    public View layout;
    public View batteryLevelSeekBar;
    public View batteryLevelTextView;
    public View connectionButton;
    public View deviceNameEditText;
    public View productRecyclerView;
    public View saveButton;

    public DeviceHolder(int kind) {
        this.kind = kind;
    }
}
