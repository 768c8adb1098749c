/*
 * Mutable field holder with no behaviour; callers read and update each field directly.
 */
package unnamed;

public final class ReadCursor {
    public ByteSource buffer;
    public int offset;
    public int limit;
    public long position;
    public int mark;
    public int flags;
}
