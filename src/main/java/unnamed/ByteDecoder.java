/*
 * Decodes one complete input buffer at a time into an output buffer. j passes the bytes up to the
 * buffer's limit to the decoder field and copies the input's two time values onto the output. g
 * and h create the buffer objects the superclass hands back in, and i wraps unexpected failures.
 * The decoder field must be set before j runs, since j calls it unconditionally.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;

public final class ByteDecoder extends hh4 implements gr4 {
    public nr4 decoder;

    public ByteDecoder(gv0[] inputBuffers, hv0[] outputBuffers) {
        super(inputBuffers, outputBuffers);
    }

    @Override
    public final ev0 j(gv0 input, hv0 output, boolean reset) {
        jr4 inputBuffer = (jr4) input;
        u90 outputBuffer = (u90) output;
        try {
            ByteBuffer byteBuffer = inputBuffer.k;
            byteBuffer.getClass();
            byte[] array = byteBuffer.array();
            int limit = byteBuffer.limit();
            nr4 decoder = this.decoder;
            // A reset request clears the decoder's state first, so data from earlier buffers does
            // not affect this one.
            if (reset) {
                decoder.reset();
            }
            fr4 decoded = decoder.g(array, 0, limit);
            long timeUs = inputBuffer.m;
            long offset = inputBuffer.p;
            outputBuffer.i = timeUs;
            outputBuffer.k = decoded;
            // Long.MAX_VALUE marks an unset value, so a timestamp of 5000 then yields l = 5000.
            if (offset == Long.MAX_VALUE) {
                offset = timeUs;
            }
            outputBuffer.l = offset;
            outputBuffer.j = false;
            return null;
        } catch (hr4 e) {
            // A decode failure is returned rather than thrown, so the superclass receives it as
            // the result.
            return e;
        }
    }

    @Override
    public final void c(long timeUs) {
    }

    @Override
    public final gv0 g() {
        return new jr4(1);
    }

    @Override
    public final hv0 h() {
        u90 outputBuffer = new u90(1);
        outputBuffer.n = this;
        VarHandle.storeStoreFence();
        return outputBuffer;
    }

    @Override
    public final ev0 i(Throwable th) {
        return new hr4("Unexpected decode error", th);
    }
}
