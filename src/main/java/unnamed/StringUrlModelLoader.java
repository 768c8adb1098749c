/*
 * Model loader with two kinds. Kind 0 turns a String path into a Uri and delegates to the wrapped
 * loader only if that loader handles it. Kind 1 wraps a URL in a UrlCacheKey with default config
 * and always delegates. handles casts the model and then returns true, so a model of the wrong
 * type throws ClassCastException there.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.util.Preconditions;
import java.io.File;
import java.lang.invoke.VarHandle;
import java.net.URL;

public final class StringUrlModelLoader implements DataLoader {
    public DataLoader delegate;
    public final int kind;

    public StringUrlModelLoader(DataLoader genericLoaderFactory) {
        kind = 0;
        this.delegate = genericLoaderFactory;
    }

    /**
     * Kind 1 leaves delegate null, so it must be assigned before buildLoadData is called.
     */
    public StringUrlModelLoader() {
        kind = 1;
    }

    @Override
    public final boolean handles(Object model) {
        switch (kind) {
            case 0:
                String path = (String) model;
                break;
            default:
                URL url = (URL) model;
                break;
        }
        return true;
    }

    @Override
    public final LoadRequest buildLoadData(Object model, int width, int height, v93 options) {
        switch (kind) {
            case 0: {
                String path = (String) model;
                DataLoader loader = this.delegate;
                Uri uri = null;
                // An empty or null path gives no Uri, so the result is null. A path such as
                // "/a.jpg" becomes a file Uri, one with a scheme such as http keeps its parsed
                // Uri, and "img/a.jpg" has no scheme and also becomes a file Uri.
                if (TextUtils.isEmpty(path)) {
                    uri = null;
                } else if (path.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(path));
                } else {
                    uri = Uri.parse(path);
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile( new File(path));
                    }
                }
                LoadRequest loadData = null;
                if (uri != null && loader.handles(uri)) {
                    loadData = loader.buildLoadData(uri, width, height, options);
                }
                return loadData;
            }
            default: {
                URL url = (URL) model;
                DataLoader loader = this.delegate;
                ConfigValues defaults = ConfigSource.defaults;
                UrlCacheKey key = new UrlCacheKey();
                // A null URL or a null defaults object throws NullPointerException with this
                // message before anything is delegated.
                Preconditions.checkNotNull(url, "Argument must not be null");
                key.url = url;
                key.urlString = null;
                Preconditions.checkNotNull(defaults, "Argument must not be null");
                key.config = defaults;
                // The fence orders the key's field stores before any later stores, such as handing
                // the key to the delegate.
                VarHandle.storeStoreFence();
                return loader.buildLoadData(key, width, height, options);
            }
        }
    }
}
