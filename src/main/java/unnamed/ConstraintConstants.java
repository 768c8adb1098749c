/*
 * Defines INVALID_ID as 0 and calls Logger2.tagWithPrefix with "ConstraintTracker" once, at class
 * load.
 */
package unnamed;

public abstract class ConstraintConstants {
    public static final int INVALID_ID;

    static {
        INVALID_ID = 0;
        Logger2.tagWithPrefix("ConstraintTracker");
    }
}
