/*
 * Declares two static option keys, each created from a default value and a string name: a bitmap
 * config preference, and an animation flag that defaults to false.
 */
package unnamed;

/** Options for decoding GIFs. */
public abstract class GifOptions {
  public static final GlideKey decodeFormat =
      GlideKey.create(
          BitmapConfigPreference.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

  public static final GlideKey disableAnimation =
      GlideKey.create(
          Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
