package unnamed;

import com.apple.vienna.v4.application.managers.SessionManager;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

/**
 * Plain holder; none of its fields is assigned within this class.
 */
public final class PartnerModeCoordinator {
    public static final int $stable;
    public PartnerModePresenter presenter;
    public CreatePartnerModeActivity activity;
    public SessionManager sessionManager;
    public PartnerModeRouter router;
    public PartnerModeStateHolder stateHolder;

    static {
        $stable = 0;
        "vienna_".concat(PartnerModeCoordinator.class.getSimpleName());
    }
}
