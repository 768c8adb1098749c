/*
 * Holds the default flow concurrency, read once from the
 * kotlinx.coroutines.flow.defaultConcurrency system property with default 16 and bounds 1 to
 * Integer.MAX_VALUE.
 */
package unnamed;

public abstract class FlowDefaults {
    public static final int DEFAULT_CONCURRENCY;
    static {
        long defaultVal = 16L;
        long min = 1L;
        long max = Integer.MAX_VALUE;
        DEFAULT_CONCURRENCY = (int) EigenvalueDecomposition.systemProp("kotlinx.coroutines.flow.defaultConcurrency", defaultVal, min, max);
    }
}
