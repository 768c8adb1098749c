/*
 * Feeds a MediaCodec from the caller's thread by turning each sample, encrypted sample or
 * parameter Bundle into a message for a CodecHandler running on codecThread. start must run first,
 * since it starts the thread and creates handler. Every posting method calls resume first, so an
 * error stored in pendingError is rethrown on the caller's thread. Sample descriptions come from a
 * static pool of CodecSampleInfo shared by all instances. flush empties the handler's queue, posts
 * a marker message and blocks until flushLock is signaled; shutdown flushes and then quits the
 * thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.HandlerThread;

import java.lang.invoke.VarHandle;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecAdapter implements EventSink {
    /**
     * Shared by all instances and guarded by synchronizing on the deque itself; obtainPoolEntry
     * takes entries from the front.
     */
    public static final ArrayDeque infoPool = new ArrayDeque();
    public static final Object poolLock = new Object();
    public MediaCodec codec;
    public FlushSignal flushLock;
    public HandlerThread codecThread;
    public boolean started;
    public CodecHandler handler;
    /**
     * Holds at most one RuntimeException. resume takes it out atomically, so each stored error is
     * thrown once.
     */
    public AtomicReference pendingError;

    /**
     * Reuses a pooled entry when one exists, keeping whatever arrays its CryptoInfo already holds;
     * otherwise builds a new entry with a fresh CryptoInfo.
     */
    public static CodecSampleInfo obtainPoolEntry() {
        ArrayDeque pool = infoPool;
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return (CodecSampleInfo) pool.removeFirst();
            }
            CodecSampleInfo info = new CodecSampleInfo();
            info.cryptoInfo = new MediaCodec.CryptoInfo();
            // Keeps the cryptoInfo store from being reordered after later stores, such as those
            // that hand the entry to the handler thread.
            VarHandle.storeStoreFence();
            return info;
        }
    }

    @Override
    public final void writeEvent(int numSubSamples, int virtualBlockSize, long presentationTimeUs, int flags) {
        resume();
        CodecSampleInfo info = obtainPoolEntry();
        info.numSubSamples = numSubSamples;
        info.numBytesOfClearData = virtualBlockSize;
        info.presentationTimeUs = presentationTimeUs;
        info.flags = flags;
        String name = BrowserConstants.NAME;
        // Throws NullPointerException if start has not run, since handler is created there.
        this.handler.obtainMessage(1, info).sendToTarget();
    }

    @Override
    public final void log(Bundle args) {
        resume();
        String name = BrowserConstants.NAME;
        this.handler.obtainMessage(4, args).sendToTarget();
    }

    @Override
    public final void flush() {
        // Does nothing before start. Otherwise the steps run in order: drop queued messages, clear
        // the signal, post message 3, then wait. Clearing before posting keeps a signal left over
        // from an earlier flush from ending this wait early.
        if (this.started) {
            try {
                CodecHandler handler = this.handler;
                handler.getClass();
                // Removes every pending message and callback, so samples that were posted but not
                // yet handled are discarded.
                handler.removeCallbacksAndMessages(null);
                FlushSignal lock = this.flushLock;
                synchronized (lock) {
                    lock.signaled = false;
                }
                CodecHandler handler2 = this.handler;
                handler2.getClass();
                handler2.obtainMessage(3).sendToTarget();
                synchronized (lock) {
                    // Loops so that a wakeup without the flag set goes back to waiting.
                    while (!lock.signaled) {
                        lock.guard.getClass();
                        lock.wait();
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag before turning the interruption into an unchecked
                // error.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void writeEventWithPayload(int numSubSamples, SampleCryptoData cryptoInfo, long presentationTimeUs, int flags) {
        resume();
        CodecSampleInfo info = obtainPoolEntry();
        info.numSubSamples = numSubSamples;
        info.numBytesOfClearData = 0;
        info.presentationTimeUs = presentationTimeUs;
        info.flags = flags;
        MediaCodec.CryptoInfo mCryptoInfo = info.cryptoInfo;
        int cryptoInfoFirstByte = cryptoInfo.numSubSamples;
        mCryptoInfo.numSubSamples = cryptoInfoFirstByte;
        int[] cryptoInfoNumBytesOfClearData = cryptoInfo.numBytesOfClearData;
        int[] mctiNumBytesOfClearData = mCryptoInfo.numBytesOfClearData;
        // reuse the pooled arrays when they are large enough
        if (cryptoInfoNumBytesOfClearData != null) {
            // Example: a pooled array of length 8 and an incoming one of length 3 copies into
            // slots 0 to 2, and slots 3 to 7 keep older values. An incoming length of 10 allocates
            // a new copy of length 10.
            if (mctiNumBytesOfClearData != null && mctiNumBytesOfClearData.length >= cryptoInfoNumBytesOfClearData.length) {
                System.arraycopy(cryptoInfoNumBytesOfClearData, 0, mctiNumBytesOfClearData, 0, cryptoInfoNumBytesOfClearData.length);
            } else {
                mctiNumBytesOfClearData = Arrays.copyOf(cryptoInfoNumBytesOfClearData, cryptoInfoNumBytesOfClearData.length);
            }
        }
        // When the incoming array is null, the pooled array, possibly left from an earlier sample,
        // is kept as it is.
        mCryptoInfo.numBytesOfClearData = mctiNumBytesOfClearData;
        int[] cryptoInfoNumBytesOfEncryptedData = cryptoInfo.numBytesOfEncryptedData;
        int[] mctiNumBytesOfEncryptedData = mCryptoInfo.numBytesOfEncryptedData;
        if (cryptoInfoNumBytesOfEncryptedData != null) {
            if (mctiNumBytesOfEncryptedData != null && mctiNumBytesOfEncryptedData.length >= cryptoInfoNumBytesOfEncryptedData.length) {
                System.arraycopy(cryptoInfoNumBytesOfEncryptedData, 0, mctiNumBytesOfEncryptedData, 0, cryptoInfoNumBytesOfEncryptedData.length);
            } else {
                mctiNumBytesOfEncryptedData = Arrays.copyOf(cryptoInfoNumBytesOfEncryptedData, cryptoInfoNumBytesOfEncryptedData.length);
            }
        }
        mCryptoInfo.numBytesOfEncryptedData = mctiNumBytesOfEncryptedData;
        byte[] cryptoInfoKey = cryptoInfo.key;
        byte[] mctiKey = mCryptoInfo.key;
        if (cryptoInfoKey != null) {
            if (mctiKey != null && mctiKey.length >= cryptoInfoKey.length) {
                System.arraycopy(cryptoInfoKey, 0, mctiKey, 0, cryptoInfoKey.length);
            } else {
                mctiKey = Arrays.copyOf(cryptoInfoKey, cryptoInfoKey.length);
            }
        }
        // key must be non-null here: if both the incoming and the pooled key are null, this throws
        // NullPointerException. The same holds for iv below.
        mctiKey.getClass();
        mCryptoInfo.key = mctiKey;
        byte[] cryptoInfoIv = cryptoInfo.iv;
        byte[] mctiIv = mCryptoInfo.iv;
        if (cryptoInfoIv != null) {
            if (mctiIv != null && mctiIv.length >= cryptoInfoIv.length) {
                System.arraycopy(cryptoInfoIv, 0, mctiIv, 0, cryptoInfoIv.length);
            } else {
                mctiIv = Arrays.copyOf(cryptoInfoIv, cryptoInfoIv.length);
            }
        }
        mctiIv.getClass();
        mCryptoInfo.iv = mctiIv;
        mCryptoInfo.mode = cryptoInfo.mode;
        // A new Pattern is allocated for each sample from the two block counts.
        MediaCodec.CryptoInfo.Pattern pattern = new MediaCodec.CryptoInfo.Pattern(cryptoInfo.encryptBlocks, cryptoInfo.skipBlocks);
        mCryptoInfo.setPattern(pattern);
        String name = BrowserConstants.NAME;
        this.handler.obtainMessage(2, info).sendToTarget();
    }

    @Override
    public final void shutdown() {
        // Only a started adapter is flushed and has its thread quit; started is cleared in either
        // case.
        if (this.started) {
            flush();
            this.codecThread.quit();
        }
        this.started = false;
    }

    @Override
    public final void start() {
        HandlerThread thread = this.codecThread;
        // Prevents starting the thread twice; a second call leaves thread and handler unchanged.
        if (!this.started) {
            thread.start();
            this.handler = new CodecHandler(this, thread.getLooper(), 1);
            this.started = true;
        }
    }

    @Override
    public final void resume() {
        // Clears and rethrows any stored error, so the first call after a failure throws instead
        // of posting.
        RuntimeException error = (RuntimeException) this.pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }
}
