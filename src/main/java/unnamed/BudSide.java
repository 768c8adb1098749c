package unnamed;

/**
 * A bud, or the channel it plays.
 */
public enum BudSide {
    LEFT,
    RIGHT;

    /** The sides under the names the configuration screens use. */
    public static final BudSide Left = LEFT;
    public static final BudSide Right = RIGHT;
}
