/*
 * Singleton of shared defaults: a size from AppFlags.createSize(7, null) and one DefaultOptions
 * instance, both built at class load.
 */
package unnamed;

public final class Defaults2 {
    public static final Defaults2 instance = new Defaults2();

    public static final StyledSize defaultDuration = AppFlags.createSize(7, null);
    public static final DefaultOptions defaultOptions = new DefaultOptions();

}
