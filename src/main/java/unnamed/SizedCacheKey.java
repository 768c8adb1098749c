/*
 * Builds a cache key from another key plus an int id, adding both to digests, equality and
 * hashing.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class SizedCacheKey implements CacheKey {
    public CacheKey key;
    public int id;

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // The id is added as four big-endian bytes after the inner key's bytes. Example: id 1 adds
        // 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.id).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SizedCacheKey) {
            SizedCacheKey sizedCacheKey = (SizedCacheKey) obj;
            if (this.id == sizedCacheKey.id && this.key.equals(sizedCacheKey.key)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Combines the same two values that equals compares, so equal keys hash alike.
     */
    @Override
    public final int hashCode() {
        CacheKey key = this.key;
        return HashUtil.combine(this.id, key);
    }
}
