/*
 * Holds one shared Density whose density and font scale are both 1.0.
 */
package unnamed;

public abstract class DefaultScale {

    public static final Density UNIT;

    static {
        UNIT = Coroutines.createDensity(1.0f, 1.0f);
    }
}
