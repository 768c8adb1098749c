package unnamed;

/** Compose's PlatformParagraphStyle: b is its emoji support match value. */
public final class PlatformParagraphStyleFields {
    public int b;
}
