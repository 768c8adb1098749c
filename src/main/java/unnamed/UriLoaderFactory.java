/*
 * Serves two roles over one Resources instance. transform loads a resource through
 * ResourceUtils.load, and buildLoader wraps the factory's Uri-to-InputStream loader in a
 * StreamUriLoader.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class UriLoaderFactory implements ResourceTransformation, LoaderProvider {
    /**
     * Must be assigned before either method is called; both read it.
     */
    public Resources resources;

    @Override
    public ResourceHandle transform(ResourceHandle resource, LoadOptions options) {
        return ResourceUtils.load(this.resources, resource);
    }

    @Override
    public UriModelLoader buildLoader(TransitionContext multiFactory) {
        return new StreamUriLoader(resources, multiFactory.getLoader(Uri.class, InputStream.class));
    }
}
