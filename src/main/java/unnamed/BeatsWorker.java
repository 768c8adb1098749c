/*
 * Runnable with two roles, chosen by mode, that share one BeatsBase. Mode 0 reads bytes from the
 * connection's input stream and queues copies on its read queue. Any other mode takes those chunks
 * off the queue and passes them to the adapter's writeSlice. Together they form a
 * producer–consumer pair. Both loop while the connected flag holds and log through the listener
 * when they stop.
 */
package unnamed;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsListener;

import java.io.IOException;
import java.util.Arrays;

public final class BeatsWorker implements Runnable {
    public final int mode;
    /**
     * Both roles read this connection's fields, so it must be set before run is called.
     */
    public BeatsBase beats;

    public BeatsWorker(int mode) {
        this.mode = mode;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BeatsBase beats = this.beats;
                BeatsListener listener = beats.listener;
                // The buffer is reused for every read, so only the bytes actually read are copied
                // into the queue. A 300-byte read queues a 300-byte array that later reads cannot
                // overwrite.
                byte[] buffer = new byte[1024];

                while (beats.connected) {
                    try {
                        int bytesRead = BeatsBase.getInputStream(beats).read(buffer);
                        if (bytesRead > 0) {
                            BeatsBase.getReadQueue(beats).offer(Arrays.copyOf(buffer, bytesRead));
                        } else if (bytesRead < 0) {
                            listener.logMessage(beats.tag, "Read thread: end of stream");
                            BeatsBase.shutDown(beats);
                            break;
                        }
                    } catch (IOException e) {
                        listener.logMessage(beats.tag, "IOException on read(): " + e.getMessage());
                        BeatsBase.shutDown(beats);
                        break;
                    }
                }

                listener.logMessage(beats.tag, "Read thread terminated");
                return;
            default:
                BeatsBase processor = this.beats;
                BeatsListener processorListener = processor.listener;

                while (processor.connected) {
                    byte[] message;
                    try {
                        // take blocks until a chunk is queued. Interruption ends the loop, but any
                        // other exception, such as one from writeSlice, is only logged and the
                        // loop keeps going.
                        message = (byte[]) BeatsBase.getReadQueue(processor).take();
                        if (message != null) {
                            processor.adapter.writeSlice(message.length, message);
                        } else {
                            processorListener.logMessage(processor.tag, "No data to process");
                        }
                    } catch (InterruptedException e) {
                        processorListener.logMessage(processor.tag, "Processing thread interrupted");
                        break;
                    } catch (Exception e) {
                        processorListener.logMessage(processor.tag, "Exception in processing thread: " + e.getMessage());
                    }
                }

                processorListener.logMessage(processor.tag, "Processing thread terminated");
                return;
        }
    }
}
