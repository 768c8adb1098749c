/*
 * Holds FLAG_NONE as 0 and passes 0, 0, 5 to FlagValidator.validate when the class loads.
 */
package unnamed;

public abstract class DefaultFlags {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        FlagValidator.validate(0, 0, 5);
    }
}
