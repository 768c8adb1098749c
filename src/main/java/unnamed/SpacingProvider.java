/*
 * Contract exposing four side paddings as ints and a visibility flag.
 */
package unnamed;

public interface SpacingProvider {
    int getLeftPadding();

    int getRightPadding();

    int getTopPadding();

    boolean isVisible();

    int getBottomPadding();
}
