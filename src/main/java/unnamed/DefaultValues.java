/*
 * Exposes one shared Marker, built with argument 0, as DEFAULT.
 */
package unnamed;

public abstract class DefaultValues {
    public static final Marker DEFAULT = new Marker(0);
}
