/*
 * Runs a list of ByteStreamProcessor stages as a pipeline. configure picks the active stages and
 * records each one's current output buffer. queueInput then repeatedly feeds each stage from the
 * previous stage's output, and the first stage from the caller's buffer. activeProcessors and
 * outputBuffers stay index-aligned and are rebuilt only by configure, so configure must run before
 * the chain does anything.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioProcessorChain {
    public final ArrayList activeProcessors;
    public boolean ended;
    /**
     * outputBuffers[i] is the latest output of activeProcessors.get(i) and the input of stage i+1.
     */
    public ByteBuffer[] outputBuffers;
    public final j72 processors;

    public AudioProcessorChain(j72 processors) {
        this.processors = processors;
        this.activeProcessors = new ArrayList();
        this.outputBuffers = new ByteBuffer[0];
        AudioFormat2 audioFormat = AudioFormat2.DEFAULT;
        this.ended = false;
    }

    public final int getLastIndex() {
        return this.outputBuffers.length - 1;
    }

    /**
     * Each processor is configured with the position reached so far, starting at zero. Only active
     * ones move the position on and join the chain. Example: if the first active stage turns 0
     * into 10, the next processor is configured with 10.
     */
    public final void configure() {
        Count zero = Count.ZERO;
        ArrayList arrayList = this.activeProcessors;
        arrayList.clear();
        this.ended = false;
        long j = zero.value;
        int i = 0;
        for (int i2 = 0; i2 < this.processors.size(); i2++) {
            ByteStreamProcessor audioProcessor = (ByteStreamProcessor) this.processors.get(i2);
            audioProcessor.configure(new Count(j));
            if (audioProcessor.isActive()) {
                j = audioProcessor.adjustPosition(j);
                va5.O(j >= 0);
                arrayList.add(audioProcessor);
            }
        }
        // Sized to the active stages only, so queueInput never touches inactive processors.
        this.outputBuffers = new ByteBuffer[arrayList.size()];
        while (true) {
            int lastIndex = getLastIndex();
            if (i > lastIndex) {
                return;
            }
            this.outputBuffers[i] = ((ByteStreamProcessor) arrayList.get(i)).getOutput();
            i++;
        }
    }

    /**
     * Chains are equal when they hold the same processor objects in the same order, compared by
     * reference, whichever of them are active.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AudioProcessorChain)) {
                return false;
            }
            AudioProcessorChain audioProcessorChain = (AudioProcessorChain) obj;
            j72 list = audioProcessorChain.processors;
            j72 list2 = this.processors;
            if (list2.size() != list.size()) {
                return false;
            }
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i) != list.get(i)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.processors.hashCode();
    }

    public final boolean hasActiveProcessors() {
        return !this.activeProcessors.isEmpty();
    }

    /**
     * True only when ended is set, the last active stage reports ended, and that stage's output is
     * fully drained.
     */
    public final boolean isEnded() {
        return this.ended && ((ByteStreamProcessor) this.activeProcessors.get(getLastIndex())).isEnded() && !this.outputBuffers[getLastIndex()].hasRemaining();
    }

    /**
     * Returns after a full pass in which no bytes are consumed and no output appears. With no
     * active stages it returns at once.
     */
    public final void queueInput(ByteBuffer byteBuffer) {
        boolean z = true;
        // keep passing data along the chain until no processor makes progress
        while (z) {
            z = false;
            for (int i = 0; i <= getLastIndex(); i++) {
                // A stage is fed only after its previous output is fully consumed, so unread
                // output is never overwritten.
                if (!this.outputBuffers[i].hasRemaining()) {
                    ArrayList arrayList = this.activeProcessors;
                    ByteStreamProcessor audioProcessor = (ByteStreamProcessor) arrayList.get(i);
                    if (audioProcessor.isEnded()) {
                        // An ended stage with drained output passes end of stream to the next
                        // stage, on every pass that reaches it.
                        if (!this.outputBuffers[i].hasRemaining() && i < getLastIndex()) {
                            ((ByteStreamProcessor) arrayList.get(i + 1)).queueEndOfStream();
                        }
                    } else {
                        // Stage 0 reads the caller's buffer, or the empty buffer once that is
                        // drained; later stages read the previous stage's output.
                        ByteBuffer result = i > 0 ? this.outputBuffers[i - 1] : byteBuffer.hasRemaining() ? byteBuffer : ByteStreamProcessor.EMPTY_BUFFER;
                        long remaining = result.remaining();
                        audioProcessor.queueInput(result);
                        ByteBuffer output = audioProcessor.getOutput();
                        this.outputBuffers[i] = output;
                        // Progress means some input was consumed or some output produced. Example:
                        // 512 bytes remaining before the call and 0 after counts as progress even
                        // when no output appears.
                        z |= remaining - ((long) result.remaining()) > 0 || output.hasRemaining();
                    }
                }
            }
        }
    }
}
