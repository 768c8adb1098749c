package unnamed;

/**
 * Lookup table from FeatureKind ordinals to the case labels of FeatureListAdapter.setFeatureEnabled:
 * 1 cue sounds, 2 in-ear detection, 3 auto answer, 4 auto play, 5 one-bud ANC, 6 in-case tones.
 */
public abstract class FeatureKindSwitchMap {
    /** Indexed by FeatureKind ordinal; a kind not assigned below keeps 0. */
    public static final int[] $SwitchMap$unnamed$FeatureKind = new int[FeatureKind.values().length];

    static {
        int[] map = $SwitchMap$unnamed$FeatureKind;
        map[FeatureKind.FEATURES_CUE_SOUNDS.ordinal()] = 1;
        map[FeatureKind.FEATURES_IN_EAR_DETECTION.ordinal()] = 2;
        map[FeatureKind.FEATURES_AUTO_ANSWER.ordinal()] = 3;
        map[FeatureKind.FEATURES_AUTO_PLAY.ordinal()] = 4;
        map[FeatureKind.ONE_BUD_ANC.ordinal()] = 5;
        map[FeatureKind.IN_CASE_TONE.ordinal()] = 6;
    }
}
