package unnamed;

/** Compose's EmojiSupportMatch: a is its value (1 means none). */
public final class jb1 {
    public int a;
}
