package unnamed;

/**
 * The carousel's vertical sizes in dp: the system-bar insets, and the space kept for the card
 * image in the compact and regular layouts.
 */
public final class CardSizing {
    public float insetsHeight;
    public float compactSpacing;
    public float regularSpacing;
}
