/*
 * Routes sample data to sampleQueue or to discardOutput, choosing by the shared state reference on
 * every call, while format updates go to metadataQueue. commitSample drives the switch: when state
 * reads DISCARD_AFTER_NEXT_SAMPLE_METADATA, the sample is committed to the queue, the queue is
 * reset and state becomes DISCARDING, so later writes fall to discardOutput.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchingTrackOutput implements SampleSink {
    public SampleBuffer metadataQueue;
    public SampleBuffer sampleQueue;
    public DiscardingSink discardOutput;
    public AtomicReference state;

    @Override
    public final void setFormat(AudioTrackFormat format) {
        SampleBuffer buffer = metadataQueue;
        buffer.setFormat(format);
    }

    /**
     * Duration isn't passed to any of the three outputs.
     */
    @Override
    public final void setDurationUs(long durationUs) {}

    @Override
    public final int appendFromReader(ByteReader input, int length, boolean allowEndOfInput) {
        SampleSink sampleSink = currentOutput();
        return sampleSink.appendFromReader(input, length, allowEndOfInput);
    }

    @Override
    public final void appendData(ByteBuffer2 data, int length, int offset) {
        SampleSink sampleSink = currentOutput();
        sampleSink.appendData(data, length, offset);
    }

    @Override
    public final void commitSample(long timeUs, int flags, int size, int offset, SampleCryptoData cryptoData) {
        SampleSink sampleSink = currentOutput();
        sampleSink.commitSample(timeUs, flags, size, offset, cryptoData);
        AtomicReference atomicReference = state;
        Object obj = atomicReference.get();
        // The sample is committed before this check, so in the switching call it still lands in
        // sampleQueue before reset(false) runs on it.
        if (obj == DiscardState.DISCARD_AFTER_NEXT_SAMPLE_METADATA) {
            sampleQueue.reset(false);
            atomicReference.set(DiscardState.DISCARDING);
        }
    }

    @Override
    public final int readFromReader(ByteReader input, int length, boolean allowEndOfInput) {
        SampleSink sampleSink = currentOutput();
        return sampleSink.readFromReader(input, length, allowEndOfInput);
    }

    @Override
    public final void appendBuffer(int length, ByteBuffer2 buffer) {
        SampleSink sampleSink = currentOutput();
        sampleSink.appendBuffer(length, buffer);
    }

    /**
     * Any state other than DISCARDING, including null and DISCARD_AFTER_NEXT_SAMPLE_METADATA,
     * selects sampleQueue.
     */
    public final SampleSink currentOutput() {
        Object obj = state.get();
        SampleSink output;
        if (obj == DiscardState.DISCARDING) {
            output = discardOutput;
        }
        else {
            output = sampleQueue;
        }
        return output;
    }
}
