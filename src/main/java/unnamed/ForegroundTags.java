/*
 * Holds a zero DEFAULT_ID and builds the WorkForegroundRunnable logger tag when the class loads.
 */
package unnamed;

public abstract class ForegroundTags {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        Logger2.tagWithPrefix("WorkForegroundRunnable");
    }
}
