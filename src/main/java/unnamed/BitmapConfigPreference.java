/*
 * Chooses between two bitmap pixel formats, with ARGB_8888 as the default.
 */
package unnamed;

/** Preferred bitmap config. */
public enum BitmapConfigPreference {
   PREFER_ARGB_8888,
   PREFER_RGB_565;

   public static final BitmapConfigPreference DEFAULT = PREFER_ARGB_8888;
}
