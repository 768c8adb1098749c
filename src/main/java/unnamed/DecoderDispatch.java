/*
 * Decodes a source into a resource, with kind choosing both the accepted input and the decoding
 * path. Kind 0 forwards both checks to a wrapped decoder and turns its result into a bitmap-holder
 * resource using Resources. Kind 1 accepts only "android.resource" URIs, loads a drawable and
 * converts it at the requested size. Any other kind accepts every InputStream and runs it through
 * a BitmapDownsampler. That last path borrows an ExceptionCatchingStream from a shared pool and
 * always returns it afterwards, even when decoding throws.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.ArrayList;

public final class DecoderDispatch implements ResourceDecoder {
    public final int kind;
    /**
     * A ResourceDecoder for kind 0, a DrawableLoader for kind 1, and a BitmapDownsampler for other
     * kinds.
     */
    public Object delegate;
    /**
     * Resources for kind 0, a BitmapCache for kind 1, and the BufferPool used to wrap raw streams
     * for other kinds.
     */
    public Object options;

    @Override
    public final boolean handles(Object sourceValue, Options extraOptions) throws IOException {
        int branch = kind;
        switch (branch) {
            // Kind 2 and any unlisted kind accept every stream without inspecting it.
            case 2:
                InputStream imageInputStream = (InputStream) sourceValue;
                return true;
            case 1:
                return "android.resource".equals(((Uri) sourceValue).getScheme());
            case 0: return ((ResourceDecoder) delegate).handles(sourceValue, extraOptions);
            default:
        }
        InputStream inputStream = (InputStream) sourceValue;
        return true;
    }

    @Override
    public final Resource decode(Object sourceValue, int width, int height, Options newOptions) throws IOException {
        int branch = kind;
        Object arrayPoolObject = delegate;
        Object lookup = options;
        switch (branch) {
            default:
                boolean acquiredWrapper;
                InputStream inputStream_ = (InputStream) sourceValue;
                int outWidth_ = width;
                int outHeight_ = height;
                Options requestOptions_ = newOptions;
                PooledInputStream streamHandle_;
                // An existing PooledInputStream is reused as is; acquiredWrapper records that a
                // wrapper was made here, so only that wrapper is released at the end.
                if (inputStream_ instanceof PooledInputStream) {
                    streamHandle_ = (PooledInputStream) inputStream_;
                    acquiredWrapper = false;
                } else {
                    acquiredWrapper = true;
                    streamHandle_ = new PooledInputStream(inputStream_, (BufferPool) lookup);
                }
                ArrayDeque recyclerPool_ = ExceptionCatchingStream.BUFFER_POOL;
                ExceptionCatchingStream bufferHolder_;
                // The pool is one static deque shared by all callers, so both poll and offer lock
                // on it.
                synchronized (recyclerPool_) {
                    bufferHolder_ = (ExceptionCatchingStream) recyclerPool_.poll();
                }
                // An empty pool yields null, and a fresh holder is built instead.
                if (bufferHolder_ == null) {
                    bufferHolder_ = new ExceptionCatchingStream();
                }
                bufferHolder_.source = streamHandle_;
                MarkLimitedStream wrappedStream_ = new MarkLimitedStream(bufferHolder_);
                // Pairs the pooled stream with the exception holder, and the pair is passed to the
                // downsampler's decode.
                WakeLockManager delegateRegistration_ = new WakeLockManager(18);
                delegateRegistration_.primary = streamHandle_;
                delegateRegistration_.secondary = bufferHolder_;
                // Orders the field writes above before the object is handed to other code.
                VarHandle.storeStoreFence();
                BitmapHolderResource decodedResource_;
                try {
                    BitmapDownsampler downsample_ = (BitmapDownsampler) arrayPoolObject;
                    ArrayList parsers_ = downsample_.parsers;
                    BufferPool byteArrayPool_ = downsample_.bufferPool;
                    ViewGroupHelper delegateHelper_ = new ViewGroupHelper(19);
                    CommonUtils.checkNotNull(byteArrayPool_, "Argument must not be null");
                    delegateHelper_.extra = byteArrayPool_;
                    delegateHelper_.pending = parsers_;
                    delegateHelper_.delegate = new ContentHandler(wrappedStream_, byteArrayPool_);
                    VarHandle.storeStoreFence();
                    decodedResource_ = downsample_.decode(delegateHelper_, outWidth_, outHeight_, requestOptions_, delegateRegistration_);
                } finally {
                    // The holder is cleared before going back to the pool, so the next borrower
                    // never sees this call's source or exception.
                    bufferHolder_.exception = null;
                    bufferHolder_.source = null;
                    ArrayDeque recyclerPoolMirror_ = ExceptionCatchingStream.BUFFER_POOL;
                    synchronized (recyclerPoolMirror_) {
                        recyclerPoolMirror_.offer(bufferHolder_);
                    }
                    // Caller-supplied pooled streams stay open; only the wrapper made above is
                    // released.
                    if (acquiredWrapper) {
                        streamHandle_.release();
                    }
                }
                return decodedResource_;
            case 1:
                Uri resourceUri_ = (Uri) sourceValue;
                Resource directResource_ = ((DrawableLoader) arrayPoolObject).load(resourceUri_, newOptions);
                BitmapHolderResource delegateResult_ = null;
                // A null from the loader is passed through, so the result is null when no drawable
                // was loaded.
                if (directResource_ != null) {
                    Drawable decodedDrawable_ = (Drawable) ((DrawableHolder) directResource_).get();
                    BitmapHolderResource mappedResult_ = DrawableConversion.convert((BitmapCache) lookup, decodedDrawable_, width, height);
                    delegateResult_ = mappedResult_;
                }
                return delegateResult_;
            case 0: Resource loadedResource_ = ((ResourceDecoder) arrayPoolObject).decode(sourceValue, width, height, newOptions);
                // The delegate's result is turned into the returned resource through Resources.
                return BitmapHolderResource.obtain((Resources) lookup, loadedResource_);
        }
    }

    /**
     * Only kind is set; delegate and options must be assigned before decode is called.
     */
    public DecoderDispatch(int i) {
        this.kind = i;
    }
}
