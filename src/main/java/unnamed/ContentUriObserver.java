/*
 * Content observer that, on every change notification, asks its owning batch runner to flush;
 * callbacks arrive through the handler passed to the constructor.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ContentUriObserver extends ContentObserver {
    public final BatchOperationRunner owner;
    public final ContentResolver resolver;
    public final Uri uri;

    public ContentUriObserver(BatchOperationRunner owner, Handler handler, ContentResolver resolver, Uri uri) {
        super(handler);
        this.owner = owner;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean z) {
        this.owner.flush();
    }
}
