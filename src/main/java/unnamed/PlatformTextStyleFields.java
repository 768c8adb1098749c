package unnamed;

/** Compose's PlatformTextStyle: a is its paragraph style, or null. */
public final class PlatformTextStyleFields {
    public PlatformParagraphStyleFields a;
}
