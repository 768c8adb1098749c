/*
 * Wraps another SegmentSource and shifts its timeline by startOffset. Times passed in have the
 * offset subtracted, times returned have it added, and the segment count comes through unchanged.
 * recycle returns the object to its pool or its decoder, depending on kind.
 */
package unnamed;

import java.util.List;

public final class DelegatingSegment extends SegmentBase implements SegmentSource {
    public final int kind;
    public Object owner;

    public SegmentSource delegate;
    public long startOffset;

    public DelegatingSegment(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int findIndex(long ts) {
        SegmentSource source = delegate;
        // Throws NullPointerException when no delegate is set, as after reset.
        source.getClass();
        return source.findIndex(ts - startOffset);
    }

    @Override
    public final long getTimeUs(int index) {
        SegmentSource source = delegate;
        source.getClass();
        // E.g. startOffset 1000 and a delegate time of 500 return 1500.
        return source.getTimeUs(index) + startOffset;
    }

    @Override
    public final List getCues(long ts) {
        SegmentSource source = delegate;
        source.getClass();
        return source.getCues(ts - startOffset);
    }

    @Override
    public final int getSegmentCount() {
        SegmentSource source = delegate;
        source.getClass();
        return source.getSegmentCount();
    }

    @Override
    public final void reset() {
        bufferFlags = 0;
        timestampUs = 0L;
        shouldSkip = false;
        delegate = null;
    }

    @Override
    public final void recycle() {
        switch (kind) {
            case 0:
                DelegatingCallback callback = (DelegatingCallback) owner;
                SegmentPool pool = (SegmentPool) callback.target;

                // Reset runs before pooling, so a pooled instance holds no delegate or stale
                // flags.
                reset();
                pool.segments.add(this);
                break;

            default:
                ByteDecoder decoder = (ByteDecoder) owner;
                decoder.release(this);
        }
    }
}
