/*
 * Contract for a sink with lifecycle calls, Bundle logging, and timestamped event writes carrying
 * either an int or EventData.
 */
package unnamed;

import android.os.Bundle;

public interface EventSink {

    void start();

    void resume();

    void shutdown();

    void flush();

    void log(Bundle bundleUp);

    void writeEvent(int descriptor, int action, long timestamp, int data);

    void writeEventWithPayload(int descriptor, EventData data, long timestamp, int sequenceNumber);
}
