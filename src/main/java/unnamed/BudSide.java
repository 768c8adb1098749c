package unnamed;

/**
 * A bud, or the channel it plays.
 */
public enum BudSide {
    LEFT,
    RIGHT
}
