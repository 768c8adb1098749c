/*
 * Shared static array holding a single integer attribute identifier.
 */
package unnamed;

public abstract class AttrHolder {
    public static final int[] attrs = {2130969682};
}
