/*
 * Exposes state, measures duration against a Clock, creates sinks, sources and snapshots, and can
 * be attached, finished, cancelled or reset.
 */
package unnamed;

public interface TimedTransition {

    PoolEntry getState();

    void finish();

    long measureDuration(Clock clock);

    void cancel();

    void attach(EndCallBinding binding);

    Sink createSink(EndCallBinding source, long id);

    Source createSource(boolean isLive);

    void reset();

    ByteSourceBase createSnapshot(Clock source);
}
