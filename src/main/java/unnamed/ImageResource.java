/*
 * Wraps one image value and reports its class, payload and memory size according to a type code: 0
 * is an AnimatedImageDrawable, 1 a byte array, 2 any object, and any other code a Bitmap. The
 * byte-array constructor fixes code 1 and rejects null. The int constructor leaves value null for
 * the caller to assign before use.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

/**
 * Resource wrapper for animated drawables, byte arrays, plain objects and bitmaps.
 */
public final class ImageResource implements Resource {
    /**
     * Must match the type code, because every method casts it to the class that code expects.
     */
    public Object value;
    public final int type;

    public ImageResource(byte[] value) {
        this.type = 1;
        CamConstants.requireNonNull(value, "Argument must not be null");
        this.value = value;
    }

    private final void recycleImage() {
    }

    private final void stopAnimation() {
    }

    private final void clearBuffer() {
    }

    @Override
    public void release() {
        // Only animated drawables need releasing; the animation is stopped and its callbacks
        // cleared. All other types do nothing here.
        switch (this.type) {
            case 0:
                AnimatedImageDrawable resource = ((AnimatedImageDrawable) this.value);
                resource.stop();
                resource.clearAnimationCallbacks();
                break;
            default:
                break;
        }
    }

    @Override
    public int getState() {
        switch (this.type) {
            case 0:
                AnimatedImageDrawable resource = ((AnimatedImageDrawable) this.value);
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // Example: if bytesPerPixel gives 4 for ARGB_8888, a 100 by 50 drawable counts
                // 4*100*50*2 = 40000, twice the size of a single frame.
                return BitmapSizes.bytesPerPixel(config) * width * height * 2;
            case 1:
                byte[] bArr = ((byte[]) this.value);
                return bArr.length;
            case 2:
                // Plain objects count as size 1 whatever they contain.
                return 1;
            default:
                Bitmap bitmap = ((Bitmap) this.value);
                return BitmapSizes.byteSize(bitmap);
        }
    }

    @Override
    public Class getType() {
        switch (this.type) {
            case 0:
                Class<? extends Object> obj = Drawable.class;
                return obj;
            case 1:
                Class<byte[]> cls = byte[].class;
                return cls;
            case 2:
                // Plain objects report their runtime class. The other codes report a fixed class,
                // such as Drawable for animated images.
                return value.getClass();
            default:
                Class<? extends Bitmap> bitmap = Bitmap.class;
                return bitmap;
        }
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 0:
                AnimatedImageDrawable adrawable = ((AnimatedImageDrawable) this.value);
                return adrawable;
            case 1:
                byte[] b = ((byte[]) this.value);
                return b;
            case 2:
                return value;
            default:
                Bitmap bitmap = ((Bitmap) this.value);
                return bitmap;
        }
    }

    public ImageResource(int type) {
        this.type = type;
    }
}
