package unnamed;

/**
 * What one carousel page shows: its fade (progress), its media state (ActiveBudLocation or
 * NoLocation.none), its buttons (SingleActionState or PrimaryActionState) and whether they are
 * enabled.
 */
public final class CardState {
    public CardProgress progress;
    public Object mediaState;
    public Object actionState;
    public boolean enabled;
}
