/*
 * Implements the shared lifecycle of a byte-stream audio stage. prepare() stores the input format
 * and asks the subclass hook onConfigure for an output format. configure() copies the current
 * formats into the pending pair and drops queued output, and reset() returns every field to the
 * empty buffer or NOT_SET. Subclasses write output through replaceOutputBuffer, which reuses one
 * direct buffer, and callers drain it with getOutput. isEnded turns true only after
 * queueEndOfStream and once that output has been taken.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements ByteStreamProcessor {
   /**
    * Backing storage handed out by replaceOutputBuffer and kept across calls, so it can be cleared
    * and reused instead of reallocated each time.
    */
   public ByteBuffer buffer;
   public AudioFormat2 inputFormat;
   public AudioFormat2 outputFormat;
   public AudioFormat2 pendingInputFormat;
   public AudioFormat2 pendingOutputFormat;
   /**
    * Output waiting to be taken. getOutput swaps it back to EMPTY_BUFFER, and isEnded tests it
    * against that constant by identity.
    */
   public ByteBuffer outputBuffer;
   public boolean inputEnded;

   public BaseAudioProcessor() {
      ByteBuffer empty = ByteStreamProcessor.EMPTY_BUFFER;
      this.buffer = empty;
      this.outputBuffer = empty;
      AudioFormat2 notSet = AudioFormat2.NOT_SET;
      this.inputFormat = notSet;
      this.outputFormat = notSet;
      this.pendingInputFormat = notSet;
      this.pendingOutputFormat = notSet;
   }

   public abstract AudioFormat2 onConfigure(AudioFormat2 format) throws UnsupportedFormatException;

   public void onFlush() {
   }

   public void onReset() {
   }

   @Override
   public boolean isActive() {
      boolean active;
      // A NOT_SET result from onConfigure leaves the stage inactive, and prepare then also reports
      // NOT_SET to its caller.
      if (this.outputFormat != AudioFormat2.NOT_SET) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   @Override
   public final void configure(Count count) {
      this.outputBuffer = ByteStreamProcessor.EMPTY_BUFFER;
      this.inputEnded = false;
      // Copies the formats set by the last prepare into the pending pair before the subclass flush
      // hook runs.
      this.pendingInputFormat = this.inputFormat;
      this.pendingOutputFormat = this.outputFormat;
      this.onFlush();
   }

   @Override
   public final AudioFormat2 prepare(AudioFormat2 format) throws UnsupportedFormatException {
      this.inputFormat = format;
      // inputFormat is stored before the hook runs, so onConfigure can read it from the field. If
      // the hook throws UnsupportedFormatException, inputFormat is already updated but
      // outputFormat keeps its old value.
      this.outputFormat = this.onConfigure(format);
      AudioFormat2 result;
      if (this.isActive()) {
         result = this.outputFormat;
      } else {
         result = AudioFormat2.NOT_SET;
      }

      return result;
   }

   @Override
   public final void queueEndOfStream() {
      this.inputEnded = true;
      this.onQueueEndOfStream();
   }

   public void onQueueEndOfStream() {
   }

   @Override
   public boolean isEnded() {
      boolean ended;
      // Identity comparison: any buffer set by replaceOutputBuffer counts as pending output, even
      // an empty one, until getOutput takes it.
      if (this.inputEnded && this.outputBuffer == ByteStreamProcessor.EMPTY_BUFFER) {
         ended = true;
      } else {
         ended = false;
      }

      return ended;
   }

   @Override
   public ByteBuffer getOutput() {
      ByteBuffer output = this.outputBuffer;
      this.outputBuffer = ByteStreamProcessor.EMPTY_BUFFER;
      return output;
   }

   @Override
   public final void reset() {
      ByteBuffer empty = ByteStreamProcessor.EMPTY_BUFFER;
      this.outputBuffer = empty;
      this.inputEnded = false;
      this.buffer = empty;
      AudioFormat2 notSet = AudioFormat2.NOT_SET;
      this.inputFormat = notSet;
      this.outputFormat = notSet;
      this.pendingInputFormat = notSet;
      this.pendingOutputFormat = notSet;
      this.onReset();
   }

   public final ByteBuffer replaceOutputBuffer(int size) {
      // Grows only when the request exceeds the current capacity. For example, a request for 4096
      // followed by one for 1024 reuses the 4096-byte buffer after clear(), which sets position to
      // 0 and limit to capacity. A newly allocated buffer uses native byte order.
      if (this.buffer.capacity() < size) {
         this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
      } else {
         ((Buffer)this.buffer).clear();
      }

      ByteBuffer output = this.buffer;
      // The same object is published as pending output, so what the caller writes into it is what
      // getOutput later returns.
      this.outputBuffer = output;
      return output;
   }
}
