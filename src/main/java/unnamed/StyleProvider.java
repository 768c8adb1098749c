/*
 * Supplies Logger2.DEFAULT as the style unless an implementer overrides it.
 */
package unnamed;

public interface StyleProvider extends ScreenCallbacks2 {
    default Logger2 getDefaultStyle() {
        return Logger2.DEFAULT;
    }
}
