package unnamed;

/** Compose's TextStyle: c is its platform style, or null. */
public final class TextStyleFields {
    public PlatformTextStyleFields c;
}
