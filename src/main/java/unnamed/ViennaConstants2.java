/*
 * Global mutable debug flag plus error and session counters, held as static fields that start at
 * false and zero.
 */
package unnamed;

public abstract class ViennaConstants2 {
    public static boolean isDebugEnabled = false;
    public static int errorCount = 0;
    public static int sessionCount = 0;

    static {
        "vienna_".concat(ViennaConstants2.class.getSimpleName());
    }
}
