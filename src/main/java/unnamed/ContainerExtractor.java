/*
 * Forwards init, read and seek unchanged to a DelegateExtractor for every kind. kind changes only
 * sniff, which peeks header bytes through the scratch buffer and compares them with fixed values:
 * kind 0 checks one layout and any other kind checks the other. delegate and scratch are public
 * fields and must be set before use.
 */
package unnamed;

public final class ContainerExtractor implements Extractor2 {
    /**
     * 0 selects the first sniff check; every other value selects the second.
     */
    public final int kind;
    /**
     * Reused for every 4-byte peek; reset(4) runs before each read from it.
     */
    public ByteBuffer2 scratch;
    public DelegateExtractor delegate;

    public ContainerExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void init(ExtractorSink output) {
        switch (kind) {
            case 0:
                delegate.init(output);
                return;
            default:
                delegate.init(output);
                return;
        }
    }

    @Override
    public final int read(ExtractorSource input, SeekPositionHolder seekPosition) {
        switch(kind) {
            case 0:
                return delegate.read(input, seekPosition);
            default:
                return delegate.read(input, seekPosition);
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        switch(kind) {
            case 0:
                delegate.seek(position, timeUs);
                return;
            default:
                delegate.seek(position, timeUs);
                return;
        }
    }

    @Override
    public final boolean sniff(ExtractorSource input) {
        int kind = this.kind;
        boolean result = true;

        switch(kind) {
            case 0: {
                // "ftyp" box with the "avif" brand
                DefaultInput defaultInput = (DefaultInput) input;
                // Kind 0 skips the first four bytes before comparing, while the other branch
                // compares the first four bytes directly.
                defaultInput.advancePeekPosition(4, false);
                ByteBuffer2 buffer = scratch;
                buffer.reset(4);
                defaultInput.peekFully(buffer.data, 0, 4, false);
                long value = buffer.readUnsignedInt();
                if(value != 1718909296L) {
                    return false;
                } else {
                    buffer.reset(4);
                    defaultInput.peekFully(buffer.data, 0, 4, false);
                    long value2 = buffer.readUnsignedInt();
                    if(value2 != 1635150182L) {
                        return false;
                    }
                }
            // Both values matched, so control falls through to return result, which is still true.
            break;
            }
            default: {
                // "RIFF" header followed by "WEBP"
                ByteBuffer2 buffer = scratch;
                buffer.reset(4);
                DefaultInput defaultInput = (DefaultInput) input;
                defaultInput.peekFully(buffer.data, 0, 4, false);
                long value = buffer.readUnsignedInt();
                if(value != 1380533830L) {
                    return false;
                } else {
                    // After the first match, four bytes are skipped before the second comparison.
                    defaultInput.advancePeekPosition(4, false);
                    buffer.reset(4);
                    defaultInput.peekFully(buffer.data, 0, 4, false);
                    long value2 = buffer.readUnsignedInt();
                    // Unlike kind 0, this branch returns the second comparison directly.
                    return value2 == 1464156752L;
                }
            }
        }

       return result;
    }

    @Override
    public final void release() {
        // Holds no resources of its own, so release does nothing, and the delegate isn't released
        // either.
        int kind = this.kind;
    }

    private void reset() {
    }

    private void flush() {
    }
}
