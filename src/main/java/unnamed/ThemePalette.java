/*
 * Builds defaultColors once at class load: one color plus that color at 0.4 alpha.
 */
package unnamed;

public abstract class ThemePalette {
   public static final SelectionColors defaultColors;

   static {
      long color = ViewFinder.colorOf(4282550004L);
      defaultColors = new SelectionColors(color, ColorValue.withAlpha(0.4F, color));
   }
}
