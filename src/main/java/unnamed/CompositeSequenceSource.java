/*
 * Combines several loadable sources into one, each wrapped together with its track-type list. The
 * buffered position is the minimum over the children still buffering. The next load position
 * prefers children whose track types include 1, 2 or 4, and it remembers that value in
 * pendingPosition for later calls made when only other children are still loading. continueLoading
 * repeatedly asks the matching children to load until a whole round makes no progress.
 * Long.MIN_VALUE, from any child or from this source, means there is nothing more to load.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class CompositeSequenceSource implements LoadableSource {
   /**
    * Last position reported through the preferred-track-type branch. It starts at a sentinel one
    * above Long.MIN_VALUE, meaning no such position yet.
    */
   public long pendingPosition;
   public final SealedArrayList children;

   @Override
   public final boolean isAnyLoading() {
      // Returns true as soon as any child's loader reports loading; with no children it returns
      // false.
      int i = 0;

      while(true) {
         SealedArrayList children = this.children;
         if (i >= children.length) {
            return false;
         }

         if (((DelegatingClock) children.get(i)).delegate.isAnyLoading()) {
            return true;
         }

         ++i;
      }
   }

    public CompositeSequenceSource(List sequenceables, List trackGroupInfos) {
      SealedListBuilder builder = SealedList.builder();
      int size = sequenceables.size();
      int size1 = trackGroupInfos.size();
      int i = 0;
      // Sources and track-type lists are paired by index, so both lists must have the same length.
      Assertions.checkArgument(size == size1);

      for (; i < sequenceables.size(); i++) {
         LoadableSource sequenceable = (LoadableSource) sequenceables.get(i);
         List trackGroupInfo = (List) trackGroupInfos.get(i);
         DelegatingClock child = new DelegatingClock();
         child.delegate = sequenceable;
         child.listener = SealedList.copyOf(trackGroupInfo);
         VarHandle.storeStoreFence();
         builder.add(child);
      }

      this.children = builder.build();
      this.pendingPosition = -9223372036854775807L;
   }

    @Override
    public final long getBufferedPositionUs() {
        int var4 = 0;
        long var3 = Long.MAX_VALUE;

        while(true) {
            SealedArrayList children = this.children;
            if (var4 >= children.length) {
                break;
            }

            long var5 = ((DelegatingClock) children.get(var4)).delegate.getBufferedPositionUs();
            // Children returning Long.MIN_VALUE are ignored. For example, buffered positions 3000,
            // MIN_VALUE and 5000 give 3000. If every child returns MIN_VALUE, or there are no
            // children, the result is MIN_VALUE.
            if (var5 != Long.MIN_VALUE) {
                var3 = Math.min(var3, var5);
            }

            ++var4;
        }

        if (var3 == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }

        return var3;
    }

    @Override
    public final boolean continueLoading(MeasurementKey load) {
        boolean madeProgress = false;
        boolean madeProgressThisIteration;
        // Repeats rounds until no child makes progress. In each round, children at the next load
        // position, or at or behind load.first, load.
        do {
            // The target is recomputed each round because loading can move the children's
            // positions. Returning here when it is MIN_VALUE ends the loop even if the previous
            // round made progress.
            long bufferedPositionUs = getNextLoadPositionUs();
            if (bufferedPositionUs == Long.MIN_VALUE) {
                return madeProgress;
            }

            int i = 0;
            madeProgressThisIteration = false;
            while (true) {
                SealedArrayList children = this.children;
                if (i >= children.length) {
                    break;
                }

                long childPositionUs = ((DelegatingClock) children.get(i)).delegate.getNextLoadPositionUs();
                boolean isBehind = childPositionUs != Long.MIN_VALUE && childPositionUs <= load.first;
                if (childPositionUs == bufferedPositionUs || isBehind) {
                    madeProgressThisIteration |= ((DelegatingClock) children.get(i)).delegate.continueLoading(load);
                }

                i++;
            }

            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);

        return madeProgress;
    }

   @Override
   public final void reevaluateBuffer(long positionUs) {
      int var3 = 0;

      while(true) {
         SealedArrayList children = this.children;
         if (var3 >= children.length) {
            return;
         }

         ((DelegatingClock) children.get(var3)).reevaluateBuffer(positionUs);
         ++var3;
      }
   }

   @Override
   public final long getNextLoadPositionUs() {
      int i = 0;
      long minimumPriorityUs = Long.MAX_VALUE;
      long minUs = Long.MAX_VALUE;

      while(true) {
          SealedArrayList children = this.children;
          if (i >= children.length) {
             break;
          }

          DelegatingClock child = (DelegatingClock) children.get(i);
          long nextUs = child.delegate.getNextLoadPositionUs();
          SealedList trackTypes = child.listener;
          // Example: a child with types [1] at 5000 and one with [3] at 2000 yield 5000, which is
          // stored in pendingPosition. If the first child later reports MIN_VALUE, the second
          // alone gives minUs 2000, but the stored 5000 is returned instead.
          if ((trackTypes.contains(1) || trackTypes.contains(2) || trackTypes.contains(4)) && nextUs != Long.MIN_VALUE) {
             minimumPriorityUs = Math.min(minimumPriorityUs, nextUs);
          }

          if (nextUs != Long.MIN_VALUE) {
             minUs = Math.min(minUs, nextUs);
          }

          ++i;
      }

      if (minimumPriorityUs != Long.MAX_VALUE) {
         this.pendingPosition = minimumPriorityUs;
         return minimumPriorityUs;
      }

      if (minUs != Long.MAX_VALUE) {
         long pendingPosition = this.pendingPosition;
         if (pendingPosition != -9223372036854775807L) {
            return pendingPosition;
         }

         return minUs;
      }

      return Long.MIN_VALUE;
   }
}
