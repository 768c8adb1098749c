package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

/**
 * The break-group presenter (CreatePartnerModeActivity builds it): a plain holder; none of its
 * fields is assigned within this class.
 */
public final class PartnerModeCoordinator {
    public static final int $stable;
    public BreakGroupFragment presenter;
    public CreatePartnerModeActivity activity;
    public BeatsDeviceApi sessionManager;
    public BroadcastHelper broadcastHelper;
    public BreakGroupEventCallback router;
    public BreakGroupStateCallback stateHolder;

    static {
        $stable = 0;
        "vienna_".concat(PartnerModeCoordinator.class.getSimpleName());
    }
}
