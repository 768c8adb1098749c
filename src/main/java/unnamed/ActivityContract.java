/*
 * Marker interface that extends ScreenContract and declares nothing of its own.
 */
package unnamed;

public interface ActivityContract extends ScreenContract {
}
