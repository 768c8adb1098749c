/*
 * Identifies a resource by model, signature, target size, resource and transcode classes, options
 * and transformations. equals compares all eight fields. hashCode folds the same fields with
 * factor 31 and caches the result. Every field must therefore be non-null and must stay unchanged
 * once the key has been hashed or placed in a map. The key refuses to feed a digest for disk
 * caching.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Map;

public final class EngineKey implements Key {

    public Object model;
    public Key signature;
    public int width;
    public int height;
    public Class<?> resourceClass;
    public Class<?> transcodeClass;
    public Options options;
    public Map transformations;
    public int hash;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Any attempt to write this key into a MessageDigest fails, so it cannot serve as a disk
        // cache key.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EngineKey) {
            EngineKey that = (EngineKey) o;
            return model.equals(that.model)
                    && signature.equals(that.signature)
                    && height == that.height
                    && width == that.width
                    && transformations.equals(that.transformations)
                    && resourceClass.equals(that.resourceClass)
                    && transcodeClass.equals(that.transcodeClass)
                    && options.equals(that.options);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 doubles as "not yet computed", so a key whose fold really ends at 0 is recomputed on
        // every call.
        if (hash == 0) {
            hash = model.hashCode();
            hash = 31 * hash + signature.hashCode();
            hash = 31 * hash + width;
            hash = 31 * hash + height;
            hash = 31 * hash + transformations.hashCode();
            hash = 31 * hash + resourceClass.hashCode();
            hash = 31 * hash + transcodeClass.hashCode();
            // This hashes options.values, while equals compares options itself. Equal options must
            // therefore give equal values hashes, or equal keys could hash differently.
            hash = 31 * hash + options.values.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        // The printed hashCode is the cached field, which reads 0 until hashCode has been called.
        return "EngineKey{"
                + "model=" + model
                + ", width=" + width
                + ", height=" + height
                + ", resourceClass=" + resourceClass
                + ", transcodeClass=" + transcodeClass
                + ", signature=" + signature
                + ", hashCode=" + hash
                + ", transformations=" + transformations
                + ", options=" + options
                + '}';
    }
}
