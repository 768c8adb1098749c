/*
 * Mutable holder with no logic: a tracker, read and write counts, an array of lists, pending loads
 * and a finished flag.
 */
package unnamed;

import java.util.List;

public final class ChunkState {
    public ChunkTracker tracker;
    public int readCount;
    public int writeCount;
    public List[] queues;
    public List pendingLoads;
    public boolean finished;
}
