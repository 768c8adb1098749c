/*
 * Holds one shared integer constant, DEFAULT_VALUE, set to 0 in a static initializer.
 */
package unnamed;

public abstract class CommonConstants extends BaseConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
