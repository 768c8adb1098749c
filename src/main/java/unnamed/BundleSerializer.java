/*
 * Serves two callbacks that share the fields timeOffset, flags and owner, and casts owner to a
 * different type in each. accept turns a TimedItemGroup into Bundles and marshals them through a
 * Parcel. It writes the bytes to a SampleEmitter's output and commits them as one sample with a
 * computed time. deliver adds timeOffset and flags to per-key running totals in a
 * PlaybackStatsTracker, keyed by the StateToken's source and period entry.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

public final class BundleSerializer implements ResultCallback3, EventConsumer {
    public long timeOffset;
    public int flags;
    public Object owner;

    /**
     * owner must be a SampleEmitter here. The group's items are each mapped to a Bundle by
     * FunctionAdapter, then stored under "c" with the duration under "d".
     */
    @Override
    public final void accept(Object o) {
        final SampleEmitter obj = (SampleEmitter) this.owner;
        final long timeOffset = this.timeOffset;
        final int flags = this.flags;
        final TimedItemGroup group = (TimedItemGroup) o;
        final j72 items = group.items;
        final FunctionAdapter computer = new FunctionAdapter(12);

        final ArrayList arrayList = new ArrayList(items.size());
        final int size = items.size();
        for(int i = 0; i < size; ++i) {
            arrayList.add((Bundle) computer.apply(items.get(i)));
        }
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        final long time = group.duration;
        bundle.putLong("d", time);

        // marshall copies the Parcel's bytes into a new array, so the Parcel can be recycled
        // straight after.
        final Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);

        final byte[] marshall = parcel.marshall();
        parcel.recycle();
        final ParsableBuffer targetBuffer = obj.buffer;
        targetBuffer.reset(marshall.length, marshall);
        // The bytes must reach the output before commitSample, which gets the same byte count that
        // was just passed to writeData.
        obj.output.writeData(marshall.length, targetBuffer);

        // Sample time is timeOffset alone when startTime equals the sentinel checked here.
        // Otherwise it is startTime plus timeOffset when baseTime is Long.MAX_VALUE, else
        // startTime plus baseTime; for startTime 5000 and baseTime 200 the result is 5200.
        long div = group.startTime;
        if(div == -9223372036854775807L) {
            va5.O(obj.format.baseTime == Long.MAX_VALUE);
            div = timeOffset;
        } else {
           final AudioTrackFormat trackFormat = obj.format;
           if(trackFormat.baseTime == Long.MAX_VALUE) {
              div += timeOffset;
           } else {
              div += trackFormat.baseTime;
           }
        }

        final int n = marshall.length;
        // Bit 0 is always set on top of the caller's flags.
        final int i3 = flags | 1;
        final int i4 = 0;
        obj.output.commitSample(div, i3, n, i4, null);
    }

    /**
     * owner must be a StateToken here. With no period entry nothing is recorded. A missing key
     * counts from 0, so timeTotals 300 plus timeOffset 50 gives 350, and an absent count with
     * flags 2 gives 2.
     */
    @Override
    public void deliver(Object o) {
        final StateToken token = (StateToken) this.owner;
        final int flags = this.flags;
        final long timeOffset = this.timeOffset;
        final PlaybackStatsTracker obj = (PlaybackStatsTracker) o;
        final HashMap orDefault = obj.countTotals;
        final HashMap orDefault2 = obj.timeTotals;

        final ConfigEntry periodEntry = token.periodEntry;
        if(periodEntry != null)
        {
            final String str = obj.keyProvider.keyFor(token.source, periodEntry);
            Long valNum = (Long) orDefault2.get(str);

            long oldBytes;
            if(valNum == null) {
                oldBytes = 0L;
            } else {
                oldBytes = valNum.longValue();
            }

            oldBytes += timeOffset;
            orDefault2.put(str, oldBytes);
            valNum = (Long) orDefault.get(str);

            long oldDuration;
            if(valNum == null)
            {
                oldDuration = 0L;
            } else {
                oldDuration = valNum.longValue();
            }

            orDefault.put(str, (long)flags + oldDuration);
        }
    }
}
