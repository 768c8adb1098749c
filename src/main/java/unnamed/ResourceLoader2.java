/*
 * Data fetcher base whose kind chooses how to open data: kind 0 opens a file name through an
 * AssetManager, and any other kind opens a Uri through a ContentResolver. Subclasses supply the
 * open and consume steps. loadData stores the opened object in result and reports it to the
 * callback, and cleanup later hands that object to consume. Both kinds report LOCAL data, and
 * cancel does nothing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class ResourceLoader2 implements DataFetcher {
    /**
     * This is null until a load succeeds. Cleanup does not clear it, so a second cleanup consumes
     * the same object again.
     */
    public Object result;
    public final int kind;
    public final Object source;
    /**
     * Kind 0 needs an AssetManager source and a String key, and other kinds need a ContentResolver
     * and a Uri. Any other types throw ClassCastException in loadData.
     */
    public final Comparable key;

    public ResourceLoader2(Object obj, Comparable comparable, int i) {
        this.kind = i;
        this.source = obj;
        this.key = comparable;
    }

    @Override // unnamed.DataFetcher
    public final void cleanup() {
        switch (this.kind) {
            case 0:
                Object obj = this.result;
                if (obj != null) {
                    try {
                        // An IOException while consuming is swallowed, since cleanup has no way to
                        // report it.
                        consume(obj);
                    } catch (IOException e) {
                    }
                    break;
                }
                break;
            default:
                Object obj2 = this.result;
                if (obj2 != null) {
                    try {
                        consume(obj2);
                    } catch (IOException e2) {
                    }
                    break;
                }
                break;
        }
    }

    @Override // unnamed.DataFetcher
    public final void cancel() {
        switch (this.kind) {
            default:
        }
    }

    @Override // unnamed.DataFetcher
    public final void loadData(DataRequest request, DataCallback callback) {
        switch (this.kind) {
            case 0:
                try {
                    Object obj = loadFromAssets((AssetManager) this.source, (String) this.key);
                    // The object is stored before the callback, so a cleanup called from
                    // onDataReady still finds it.
                    this.result = obj;
                    callback.onDataReady(obj);
                } catch (IOException e) {
                    callback.onLoadFailed(e);
                }
                break;
            default:
                try {
                    Object obj2 = loadFromUri((Uri) this.key, (ContentResolver) this.source);
                    this.result = obj2;
                    callback.onDataReady(obj2);
                } catch (FileNotFoundException e2) {
                    callback.onLoadFailed(e2);
                }
                break;
        }
    }

    @Override // unnamed.DataFetcher
    public final DataSource getDataSource() {
        switch (this.kind) {
            case 0:
                return DataSource.LOCAL;
            default:
                return DataSource.LOCAL;
        }
    }

    public abstract void consume(Object result) throws IOException;

    public abstract Object loadFromAssets(AssetManager assets, String fileName) throws IOException;

    public abstract Object loadFromUri(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;
}
