/*
 * Records a cached resource's range: startOffset comes from the position argument, endOffset from
 * the third argument, and lastUsed stays mutable.
 */
package unnamed;

public final class CacheEntry {
    public final long endOffset;
    public long lastUsed;
    public final CachedResource resource;
    public final long startOffset;

    public CacheEntry(CachedResource resource, long position, long length) {
        this.resource = resource;
        this.startOffset = position;
        this.endOffset = length;
    }
}
