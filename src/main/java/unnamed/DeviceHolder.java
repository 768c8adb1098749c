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

    public DeviceHolder(int kind) {
        this.kind = kind;
    }
}
