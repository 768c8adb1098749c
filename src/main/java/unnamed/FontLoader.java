/*
 * Loads a font file by name from assets and returns a data fetcher.
 */
package unnamed;

import android.content.res.AssetManager;

public interface FontLoader {
    DataFetcher loadFont(AssetManager assetManager, String fontFileName);
}
