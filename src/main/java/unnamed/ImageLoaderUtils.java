/*
 * Static helpers that put images into ImageViews. They can take a drawable resource or a file from
 * disk, can crop one horizontal slice of the bitmap by EarSide, and can add a blur. Images are
 * first decoded into a Bitmap when a crop or blur is asked for; otherwise the resource is loaded
 * directly. Every load checks DEFAULT_BACKEND: on the Glide path the request uses a cross-fade,
 * and otherwise the view is set directly. Checked exceptions from file loading are rethrown
 * unchecked.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.io.FileInputStream;

public abstract class ImageLoaderUtils {
  /** The downloaded media file with this name in the given folder, or null for no name. */
  /** Loads a drawable resource into the view through Glide (the permission screens' backgrounds). */
  public static void loadImage(Context context, int resId, ImageView view) {
    Glide.with(context).load(resId).into(view);
  }

  /**
   * A null name gives null, not a File for the folder itself.
   */
  public static File resolveFile(File folder, String name) {
    return name == null ? null : new File(folder, name);
  }

  /**
   * The backend that every load branches on; it is set to GLIDE when the class is initialised.
   */
  public static final AnimationStyle DEFAULT_BACKEND;

  public static Bitmap scaleBitmapTo800(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // Scales so that the longer side becomes 800, keeping the aspect ratio: 1600×1200 becomes
    // 800×600, and 400×200 is scaled up to 800×400.
    float scale = 800.0F / (float) (width > height ? width : height);
    float scaledWidth = (float) width * scale;
    float scaledHeight = (float) height * scale;
    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, true);
    scaled.getClass();
    return scaled;
  }

  public static Bitmap cropBitmapPart(Bitmap bitmap, EarSide side) {
    side.getClass();
    int width = bitmap.getWidth();
    int x = 0;

    // LEFT and LEFT_25 start at the left edge, RIGHT_25 starts at a quarter, and all others start
    // at half.
    switch (side) {
      case LEFT:
      case LEFT_25:
        x = 0;
        break;
      default:
        x = width / 2;
        break;
      case RIGHT_25:
        x = width / 4;
        break;
    }

    int height = bitmap.getHeight();
    // LEFT_25 and RIGHT_25 take a quarter of the width and the rest take half. With a width of
    // 400: LEFT gives x 0 and w 200, LEFT_25 0 and 100, RIGHT_25 100 and 100, others 200 and 200.
    int cropWidth = (side == EarSide.RIGHT_25 || side == EarSide.LEFT_25)
        ? width / 4
        : width / 2;

    // The crop uses the full height, and x + cropWidth stays within the width for every side: with
    // a width of 5, the default case takes x 2 and width 2.
    Bitmap cropped = Bitmap.createBitmap(bitmap, x, 0, cropWidth, height);
    cropped.getClass();
    return cropped;
  }

  public static File resolveCacheFile(File cacheRoot, String key) {
    cacheRoot.getClass();
    if (key == null) return null;

    // The key is parsed as a URI and only its last path segment is kept, so a key whose path ends
    // in photo.png maps to images/photo.png under the root. A key with no path gives null.
    String lastPathSegment = Uri.parse(key).getLastPathSegment();
    if (lastPathSegment == null) return null;

    File imageDir = new File(cacheRoot, "images");
    return new File(imageDir, lastPathSegment);
  }

  public static void loadFileInto(Context context, File file, ImageView view, boolean applyBlur,
      EarSide side) {
    try {
      file.getClass();
      side.getClass();

      // A null context returns before the file is opened, after the file and side have been
      // checked for null.
      if (context == null) return;

      String name = file.getName();
      name.getClass();
      FileInputStream input = new FileInputStream(file);
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      TypedValue typedValue = new TypedValue();
      // The stream's density is set from the display, so the decoded drawable is scaled for this
      // screen.
      typedValue.density = metrics.densityDpi;

      Drawable drawable = Drawable.createFromResourceStream(context.getResources(), typedValue, input, file.getName());
      input.close();

      Bitmap bitmap = null;
      if (drawable != null) {
        bitmap = ViewFinder.toBitmap(drawable, 0, 0, 7);
      }

      // EarSide.NULL means no crop; a drawable that failed to decode leaves the bitmap null, and
      // no crop is tried.
      if (bitmap != null && side != EarSide.NULL) {
        bitmap = cropBitmapPart(bitmap, side);
      }

      if (DEFAULT_BACKEND == AnimationStyle.GLIDE) {
        RequestManager requestManager = null;
        try {
          // If Glide.with rejects the context with an IllegalArgumentException, the request is
          // skipped and the view keeps its current image, but the blur step below still runs.
          requestManager = Glide.with(context);
        } catch (IllegalArgumentException e) {
          String msg = e.getMessage();
        }

        if (requestManager != null) {
          requestManager.as(Drawable.class).load(bitmap)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(view);
        }
      } else if (bitmap != null) {
        view.setImageBitmap(bitmap);
      }

      // The blur is applied or cleared after the image is set, so a view reused without blur loses
      // a blur left from before.
      if (applyBlur) {
        RenderEffect blur = RenderEffect.createBlurEffect(16.0F, 16.0F, Shader.TileMode.DECAL);
        view.setRenderEffect(blur);
      } else {
        view.setRenderEffect(null);
      }
    } catch (Throwable thrown) {
      // Any failure, including a missing file or an I/O error, goes back to the caller as an
      // undeclared exception.
      throw sneakyThrow(thrown);
    }
  }

  public static void loadResourceIntoDefault(Context context, int resId, ImageView view) {
    loadResourceInto(context, resId, view, false, EarSide.NULL);
  }

  public static final void loadResourceInto(Context context, int resId, ImageView view, boolean applyBlur,
      EarSide side) {
    view.getClass();
    side.getClass();

    // A null context or a non-positive resource id does nothing, and the view's render effect is
    // left as it is.
    if (context == null || resId <= 0) return;

    // Looking up the entry name fails for an id that does not exist, before anything is loaded.
    String name = context.getResources().getResourceEntryName(resId);
    name.getClass();

    switch (DEFAULT_BACKEND) {
      case GLIDE:
        if (side != EarSide.NULL || applyBlur) {
          // Use Bitmap pipeline
          Resources res = context.getResources();
          res.getClass();

          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inPreferredConfig = Bitmap.Config.ARGB_8888;
          // Decoding at native pixel size, without density scaling and in ARGB_8888, keeps crop
          // offsets in the resource's own pixels and gives a mutable bitmap.
          options.inScaled = false;
          options.inMutable = true;

          Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
          if (bitmap != null && side != EarSide.NULL) {
            bitmap = cropBitmapPart(bitmap, side);
          }

          RequestManager requestManager = null;
          try {
            requestManager = Glide.with(context);
          } catch (IllegalArgumentException e) {
            String msg = e.getMessage();
          }

          if (requestManager != null) {
            requestManager.as(Drawable.class)
                .load(bitmap)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
          }
        } else {
          // Load directly as drawable
          RequestManager requestManager = null;
          try {
            requestManager = Glide.with(context);
          } catch (IllegalArgumentException e) {
            String msg = e.getMessage();
          }

          if (requestManager != null) {
            requestManager.as(Drawable.class)
                .load(Integer.valueOf(resId))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
          }
        }
        break;

      default:
        // Without Glide, a crop or blur uses the decoded bitmap; otherwise the resource is set on
        // the view directly.
        if (side != EarSide.NULL || applyBlur) {
          Resources res = context.getResources();
          res.getClass();

          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inPreferredConfig = Bitmap.Config.ARGB_8888;
          options.inScaled = false;
          options.inMutable = true;

          Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
          if (bitmap != null && side != EarSide.NULL) {
            bitmap = cropBitmapPart(bitmap, side);
          }

          view.setImageBitmap(bitmap);
        } else {
          view.setImageResource(resId);
        }
        break;
    }

    // As with the file loader, the blur is a 16-pixel radius with DECAL edges, and it is cleared
    // when no blur is asked for.
    if (applyBlur) {
      RenderEffect blur = RenderEffect.createBlurEffect(16.0F, 16.0F, Shader.TileMode.DECAL);
      view.setRenderEffect(blur);
    } else {
      view.setRenderEffect(null);
    }
  }

  public static final void loadResourceId(ContextHost context, int resId, ImageView view) {
    view.getClass();
    // Loads through the host with no crop and no blur, after checking the view for null.
    loadResourceIntoDefault(context, resId, view);
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    "vienna_".concat(ImageLoaderUtils.class.getSimpleName());
    // The string built above is not stored; only the backend assignment has an effect.
    DEFAULT_BACKEND = AnimationStyle.GLIDE;
  }
}
