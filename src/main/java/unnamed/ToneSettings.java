package unnamed;

/**
 * The level scale of a tone row's slider (ToneLevelSeekListener): level = progress * stepSize +
 * minLevel; maxLevel is the highest level shown without the alert. ToneLevelSeekListener reads
 * level and discards it; nothing else uses it.
 */
public final class ToneSettings {
    public static int level;
    public FeatureKind kind;
    public int stepSize;
    public int minLevel;
    public int maxLevel;
}
