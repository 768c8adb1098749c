/*
 * A renderer-style provider whose prepare does nothing. It reports support 1 only for formats
 * carrying DRM init data, and 0 otherwise. For such formats createSink returns a holder with code
 * 4 whose payload is an ErrorCodeException with code 6001; other formats get null.
 */
package unnamed;

import android.os.Looper;

import java.lang.invoke.VarHandle;

public final class SessionProvider implements Renderer2 {
    @Override
    public final void prepare(Looper looper, LogSession logSession) {
    }

    @Override
    public final int supportsFormat(AudioTrackFormat audioTrackFormat) {
        return audioTrackFormat.drmInitData != null ? 1 : 0;
    }

    @Override
    public final ResultHolder createSink(EventDispatcher eventDispatcher, AudioTrackFormat audioTrackFormat) {
        if (audioTrackFormat.drmInitData == null) {
            return null;
        }
        Tracer tracer = new Tracer();
        ErrorCodeException errorCodeException = new ErrorCodeException(tracer, 6001);
        ResultHolder resultHolder = new ResultHolder(4, false);
        resultHolder.payload = errorCodeException;
        // The store fence orders the payload write before the holder is published to another
        // thread.
        VarHandle.storeStoreFence();
        return resultHolder;
    }
}
