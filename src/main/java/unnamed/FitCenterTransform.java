/*
 * Bitmap transform that delegates to a shared fit-center routine and identifies itself for caching
 * by a fixed byte string, so all instances are interchangeable.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransform extends BitmapTransformBase {
    public static final byte[] BYTE_ID = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKeys.CHARSET);

    @Override
    public Bitmap transform(PooledBitmaps pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTransforms.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which agrees with the constant hashCode and the identical
        // digest bytes.
        return o instanceof FitCenterTransform;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(BYTE_ID);
    }
}
