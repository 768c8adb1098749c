/*
 * Pooled lookup key that pairs a sample size with a bitmap config; recycle hands the instance back
 * to its pool for reuse.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapCacheKey implements Poolable {
   public KeyPool pool;
   public int sampleSize;
   public Bitmap.Config config;

   @Override
   public final String toString() {
      return SizeConfigKeys.format(this.sampleSize, this.config);
   }

   @Override
   public final void recycle() {
      this.pool.offer(this);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof BitmapCacheKey) {
         BitmapCacheKey var2 = (BitmapCacheKey)other;
         // The config comparison is null-safe, so two keys with null configs and the same size are
         // equal.
         if (this.sampleSize == var2.sampleSize && ObjectUtils.areEqual(this.config, var2.config)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // For example, sampleSize 2 with a null config hashes to 62.
      int var4 = this.sampleSize * 31;
      Bitmap.Config var3 = this.config;
      return var4 + (var3 != null ? var3.hashCode() : 0);
   }
}
