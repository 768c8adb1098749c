package unnamed;

/** The kinds of row inside a composite settings section (CompositeFeatureItem). */
public enum ItemType {
    TITLE,
    DESCRIPTOR,
    SPANNABLE_DESCRIPTOR,
    TOGGLE,
    REDIRECT
}
