/*
 * Singleton that re-exposes ContextHolder.DEFAULT as a static constant.
 */
package unnamed;

public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    public static final ContextHolder DEFAULT = ContextHolder.DEFAULT;
}
