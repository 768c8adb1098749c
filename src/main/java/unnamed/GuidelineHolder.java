package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

/**
 * The views of SharingModeFragment's layout (fragment_beats_8218_sharing_mode), in the order
 * the fragment passes them: the root, then the views by id.
 */
public final class GuidelineHolder {
    public final View rootView;
    public final BatteryLayout batteryView;
    /** chargingOutView: the charging-out icon. */
    public final ImageView icon;
    /** chargingOutViewLayout: shown while the device charges another. */
    public final ConstraintLayout chargingOutViewLayout;
    public final TextView deviceGroupName;
    /** The root layout again, sized by ResponsiveGuidelineListener on wide screens. */
    public final View container;
    /** partnerGuideline. */
    public final Guideline guideline;
    /** primaryDeviceImageView. */
    public final BeatsImageView topView;
    /** secondaryDeviceImageView. */
    public final BeatsImageView bottomView;
    public final ConstraintLayout shareView;
    /** sharingFeatures: WakeLockManager kind 16 holds its layout. */
    public final WakeLockManager featuresBinding;
    public final ImageView separator;
    /** switchStereoModeView. */
    public final ImageView actionButton;
    public final Guideline verticalPartnerGuideline;
    public final Guideline verticalSourceGuideline;

    public GuidelineHolder(View rootView, BatteryLayout batteryView, ImageView icon,
            ConstraintLayout chargingOutViewLayout, TextView deviceGroupName, View container,
            Guideline guideline, BeatsImageView topView, BeatsImageView bottomView,
            ConstraintLayout shareView, WakeLockManager featuresBinding, ImageView separator,
            ImageView actionButton, Guideline verticalPartnerGuideline,
            Guideline verticalSourceGuideline) {
        this.rootView = rootView;
        this.batteryView = batteryView;
        this.icon = icon;
        this.chargingOutViewLayout = chargingOutViewLayout;
        this.deviceGroupName = deviceGroupName;
        this.container = container;
        this.guideline = guideline;
        this.topView = topView;
        this.bottomView = bottomView;
        this.shareView = shareView;
        this.featuresBinding = featuresBinding;
        this.separator = separator;
        this.actionButton = actionButton;
        this.verticalPartnerGuideline = verticalPartnerGuideline;
        this.verticalSourceGuideline = verticalSourceGuideline;
    }
}
