package unnamed;

/**
 * The seal test screen's states: before playing, while the sound plays, the two results and too
 * much noise.
 */
public enum TestResult {
    START_PLAY,
    TESTING_FIT,
    TEST_RESULTS_SUCCESS,
    TEST_RESULTS_FAILURE,
    NOISE_LEVEL_HIGH;

    /** Case numbers (1 to 5) by ordinal, as SealTestCallback switches over them. */
    public static final int[] screenOrdinals = {1, 2, 3, 4, 5};
}
