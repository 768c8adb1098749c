/*
 * Maps a source ImageResource to another one for a context and a target width and height.
 */
package unnamed;

import android.content.Context;

public interface ImageTransformation extends CacheKey {
    ImageResource transform(Context context, ImageResource source, int targetWidth, int targetHeight);
}
