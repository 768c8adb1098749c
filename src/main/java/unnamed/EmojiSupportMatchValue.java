package unnamed;

/** Compose's EmojiSupportMatch: a is its value (1 means none). */
public final class EmojiSupportMatchValue {
    public int a;
}
