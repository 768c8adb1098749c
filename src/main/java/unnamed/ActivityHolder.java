package unnamed;

import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

/**
 * A mutable holder; activity stays null until it is assigned.
 */
public final class ActivityHolder {

    public CreatePartnerModeActivity activity;
}
