/*
 * Abstracts a track-based audio stream endpoint: callers select tracks, queue and exchange
 * ByteBuffers, seek, set modes and parameters, then release it.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface AudioStreamSink
{

    void flush();

    Object getFormat();

    Object getInput();

    Object getOutput();

    int getPosition();

    boolean isReady();

    /**
     * The five int arguments are passed through to the implementation unchanged.
     */
    void queueInput(int track, int offset, int size, int flags, int extra);

    void release();

    void seek(int position);

    void selectTrack(int index);

    void setMode(int mode, int arg);

    int dequeue(int index, int count);

    void readBuffer(int track, ByteBuffer buffer);

    void writeBuffer(int input, ByteBuffer output);

    void setTimeRange(int startTime, long endTime, long duration);

    void setParameter(int key, int commandType);

    void setPriority(int priority);

    int process(int sampleRate, int duration, int extra);
}
