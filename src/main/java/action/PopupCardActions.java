package action;

/**
 * What a popup card's buttons can do.
 */
public final class PopupCardActions {

    public enum Action {
        TURN_ON_HEART_RATE_SENSOR,
        TURN_OFF_HEART_RATE_SENSOR,
        CLOSE
    }
}
