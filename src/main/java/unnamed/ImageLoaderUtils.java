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

import java.io.File;
import java.io.FileInputStream;

public abstract class ImageLoaderUtils {
  /** The downloaded media file with this name in the given folder, or null for no name. */
  public static File resolveFile(File folder, String name) {
    return name == null ? null : new File(folder, name);
  }

  public static final AnimationStyle DEFAULT_BACKEND;

  /**
   * Scales so the longer side becomes 800 px and keeps the aspect ratio, e.g. 1600x1200 gives
   * 800x600. Smaller images are enlarged.
   */
  public static Bitmap scaleBitmapTo800(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    float scale = 800.0F / (float) (width > height ? width : height);
    float scaledWidth = (float) width * scale;
    float scaledHeight = (float) height * scale;
    // Sizes are truncated toward zero, so the shorter side can lose a fraction of a pixel.
    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, true);
    scaled.getClass();
    return scaled;
  }

  public static Bitmap cropBitmapPart(Bitmap bitmap, EarSide side) {
    side.getClass();
    int width = bitmap.getWidth();
    int x = 0;

    // Switch values 1 and 2 start at the left edge, 3 starts at a quarter, and all others start at
    // half.
    switch (EarSideSwitchMap.$SwitchMap$unnamed$EarSide[side.ordinal()]) {
      case 1:
      case 2:
        x = 0;
        break;
      default:
        x = width / 2;
        break;
      case 3:
        x = width / 4;
        break;
    }

    int height = bitmap.getHeight();
    // Values 2 and 3 take a quarter of the width and the rest take half. With a width of 400: 1
    // gives x 0 and w 200, 2 gives 0 and 100, 3 gives 100 and 100, others give 200 and 200.
    int cropWidth = (EarSideSwitchMap.$SwitchMap$unnamed$EarSide[side.ordinal()] == 3 ||
                     EarSideSwitchMap.$SwitchMap$unnamed$EarSide[side.ordinal()] == 2)
        ? width / 4
        : width / 2;

    Bitmap cropped = Bitmap.createBitmap(bitmap, x, 0, cropWidth, height);
    cropped.getClass();
    return cropped;
  }

  public static File resolveCacheFile(File cacheRoot, String key) {
    cacheRoot.getClass();
    // A null key, or a key with no last path segment, yields null.
    if (key == null) return null;

    String lastPathSegment = Uri.parse(key).getLastPathSegment();
    if (lastPathSegment == null) return null;

    File imageDir = new File(cacheRoot, CachePaths.IMAGE_DIR);
    // Only the last segment is kept, e.g. a key ending in /a/b.png maps to IMAGE_DIR/b.png.
    return new File(imageDir, lastPathSegment);
  }

  public static void loadFileInto(Context context, File file, ImageView view, boolean applyBlur,
      EarSide side) {
    try {
      file.getClass();
      side.getClass();

      // With no context, nothing is loaded and the view's blur is left as it was.
      if (context == null) return;

      String name = file.getName();
      name.getClass();
      FileInputStream input = new FileInputStream(file);
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      TypedValue typedValue = new TypedValue();
      // Passing the screen density lets the decoder scale the drawable for this display.
      typedValue.density = metrics.densityDpi;

      Drawable drawable = Drawable.createFromResourceStream(context.getResources(), typedValue, input, file.getName());
      input.close();

      Bitmap bitmap = null;
      if (drawable != null) {
        bitmap = ViewFinder.toBitmap(drawable, 0, 0, 7);
      }

      // Crop only when decoding produced a bitmap and a side was given.
      if (bitmap != null && side != EarSide.NULL) {
        bitmap = cropBitmapPart(bitmap, side);
      }

      if (DEFAULT_BACKEND == AnimationStyle.GLIDE) {
        ImageRequestManager requestManager = null;
        try {
          // If Glide refuses this context, the exception is swallowed and the view is left
          // unchanged.
          requestManager = Glide.with(context);
        } catch (IllegalArgumentException e) {
          String msg = e.getMessage();
        }

        if (requestManager != null) {
          ImageRequestBuilder requestBuilder = requestManager.asType(Drawable.class).loadBitmap(bitmap);
          RequestOptionsBase options = new TypedEquals();
          ((ImageRequestBuilder) requestBuilder
                                   .apply((TypedEquals) options.cacheStrategy(CacheStrategy.BITMAP))
                                   .cacheStrategy(CacheStrategy.BITMAP))
              .transition(DefaultSettings.defaultTransition())
              .into(view);
        }
      } else if (bitmap != null) {
        // Without Glide a null bitmap is skipped, so the previous image stays.
        view.setImageBitmap(bitmap);
      }

      // The blur is set or cleared even if loading failed. Clearing matters because the same view
      // may carry an earlier blur. setRenderEffect needs API 31 or later.
      if (applyBlur) {
        RenderEffect blur = RenderEffect.createBlurEffect(16.0F, 16.0F, Shader.TileMode.DECAL);
        view.setRenderEffect(blur);
      } else {
        view.setRenderEffect(null);
      }
    } catch (Throwable thrown) {
      // Checked exceptions such as FileNotFoundException are rethrown unchanged, without being
      // declared.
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

    // A null context or a non-positive id returns early and leaves the blur state untouched.
    if (context == null || resId <= 0) return;

    // An unknown id throws Resources.NotFoundException here, before any loading starts.
    String name = context.getResources().getResourceEntryName(resId);
    name.getClass();

    switch (DEFAULT_BACKEND) {
      case GLIDE:
        // Decoding to a bitmap is only needed to crop or blur; otherwise the resource id is loaded
        // directly.
        if (side != EarSide.NULL || applyBlur) {
          // Use Bitmap pipeline
          Resources res = context.getResources();
          res.getClass();

          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inPreferredConfig = Bitmap.Config.ARGB_8888;
          // Without density scaling, the crop fractions apply to the resource's real pixel size.
          options.inScaled = false;
          options.inMutable = true;

          // Decoding can return null; that null is then handed on to the loader.
          Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
          if (bitmap != null && side != EarSide.NULL) {
            bitmap = cropBitmapPart(bitmap, side);
          }

          ImageRequestManager requestManager = null;
          try {
            requestManager = Glide.with(context);
          } catch (IllegalArgumentException e) {
            String msg = e.getMessage();
          }

          if (requestManager != null) {
            requestManager.asType(Drawable.class)
                .loadBitmap(bitmap)
                .apply((TypedEquals) new TypedEquals().cacheStrategy(CacheStrategy.BITMAP))
                .transition(DefaultSettings.defaultTransition())
                .into(view);
          }
        } else {
          // Load directly as drawable
          ImageRequestManager requestManager = null;
          try {
            requestManager = Glide.with(context);
          } catch (IllegalArgumentException e) {
            String msg = e.getMessage();
          }

          if (requestManager != null) {
            requestManager.asType(Drawable.class)
                .loadResource(Integer.valueOf(resId))
                .transition(DefaultSettings.defaultTransition())
                .into(view);
          }
        }
        break;

      default:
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

          // A null bitmap here clears the view's image.
          view.setImageBitmap(bitmap);
        } else {
          view.setImageResource(resId);
        }
        break;
    }

    if (applyBlur) {
      RenderEffect blur = RenderEffect.createBlurEffect(16.0F, 16.0F, Shader.TileMode.DECAL);
      view.setRenderEffect(blur);
    } else {
      view.setRenderEffect(null);
    }
  }

  public static final void loadResourceId(ContextHost context, int resId, ImageView view) {
    view.getClass();
    loadResourceIntoDefault(context, resId, view);
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    "vienna_".concat(ImageLoaderUtils.class.getSimpleName());
    // The backend is fixed to GLIDE, so the default branches only run if this changes.
    DEFAULT_BACKEND = AnimationStyle.GLIDE;
  }
}
