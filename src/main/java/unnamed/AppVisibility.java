/*
 * Two constants naming whether the app is in the background or foreground.
 */
package unnamed;

public enum AppVisibility {
    BACKGROUND,
    FOREGROUND
}
