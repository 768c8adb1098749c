/*
 * A size-bounded bitmap cache whose eviction hook does nothing with the evicted bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSizeCache extends TabIndicatorHelper {
  public BitmapSizeCache(int maxSize) {
    super(maxSize);
  }

  @Override
  public final void recycleBitmap(Bitmap bitmap) {}
}
