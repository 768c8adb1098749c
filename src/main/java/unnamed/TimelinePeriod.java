/*
 * Holds one timeline period's id, uid, window index, duration, position in its window, placeholder
 * flag and ad playback state. equals and hashCode cover all seven fields, and set overwrites them
 * at once so an instance can be reused. The ad queries look groups up by index through
 * adPlaybackState. Long.MIN_VALUE + 1 serves as the "unknown" time value.
 */
package unnamed;

import java.util.Objects;

public final class TimelinePeriod
{
   public Object id;
   public Object uid;
   public int windowIndex;
   public long durationUs;
   public long positionInWindowUs;
   public boolean isPlaceholder;
   /**
    * Defaults to AdPlaybackState.NONE, so the ad queries have a state to read before set is
    * called.
    */
   public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;

   static {
      KeyUtil.toKeys(0, 1, 2, 3, 4);
   }

   public final long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
      MediaAdGroup adGroup = this.adPlaybackState.getAdGroup(adGroupIndex);
      // A group index of -1 yields Long.MIN_VALUE + 1 without reading durationsUs. Otherwise
      // adIndexInAdGroup must lie within durationsUs.
      return adGroup.index != -1 ? adGroup.durationsUs[adIndexInAdGroup] : -9223372036854775807L;
   }

   public final int getAdGroupIndexForPositionUs(long positionUs) {
      long durationUs = this.durationUs;
      AdPlaybackState adPlaybackState = this.adPlaybackState;
      int adGroupCount = adPlaybackState.adGroupCount;
      // Long.MIN_VALUE as the position gives -1, and so does a position at or past a known
      // duration. A duration of Long.MIN_VALUE + 1 counts as unbounded. Example: durationUs
      // 10000000 with positionUs 12000000 returns -1.
      if (positionUs != Long.MIN_VALUE && (durationUs == -9223372036854775807L || positionUs < durationUs)) {
         int i;
         for(i = 0; i < adGroupCount; ++i) {
            adPlaybackState.getAdGroup(i).getClass();
            adPlaybackState.getAdGroup(i).getClass();
            // Only a negative position can stop the scan. A group then qualifies when its index is
            // -1 or when nextPendingIndex(-1) is below that index.
            if (0 > positionUs) {
               MediaAdGroup adGroup = adPlaybackState.getAdGroup(i);
               int index = adGroup.index;
               if (index == -1 || adGroup.nextPendingIndex(-1) < index) {
                  break;
               }
            }
         }

         // Running off the end returns -1. With a known duration, a negative duration also turns
         // the found index into -1.
         if (i < adGroupCount) {
            if (durationUs != -9223372036854775807L) {
               adPlaybackState.getAdGroup(i).getClass();
               if (0 > durationUs) {
                  return -1;
               }
            }

            return i;
         } else {
            return -1;
         }
      } else {
         return -1;
      }
   }

   public final int getAdGroupIndexAfterPositionUs(long positionUs) {
      AdPlaybackState adPlaybackState = this.adPlaybackState;
      int adGroupIndex = adPlaybackState.adGroupCount - 1;

      if (adGroupIndex == adPlaybackState.adGroupCount - 1) {
         adPlaybackState.getAdGroup(adGroupIndex).getClass();
      }

      // Walks back from the last group while the position is negative. A non-negative position
      // stops on the last group at once, and Long.MIN_VALUE skips the loop.
      while (adGroupIndex >= 0 && positionUs != Long.MIN_VALUE) {
         adPlaybackState.getAdGroup(adGroupIndex).getClass();
         if (positionUs >= 0L) {
            break;
         }
         adGroupIndex--;
      }

      if (adGroupIndex >= 0) {
         MediaAdGroup adGroup = adPlaybackState.getAdGroup(adGroupIndex);
         if (adGroup.index != -1) {
            // A group whose index is not -1 is returned only if one of its first index states is 0
            // or 1; otherwise the result is -1.
            for (int i = 0; i < adGroup.index; i++) {
               int state = adGroup.states[i];
               if (state == 0 || state == 1) {
                  return adGroupIndex;
               }
            }
            return -1;
         }
      }

      return adGroupIndex;
   }

   public final long getAdGroupTimeUs(int adGroupIndex) {
      adPlaybackState.getAdGroup(adGroupIndex).getClass();
      return 0L;
   }

   public final int getFirstAdIndexToPlay(int adGroupIndex) {
      return adPlaybackState.getAdGroup(adGroupIndex).nextPendingIndex(-1);
   }

   public final boolean isAdGroupServerSideInserted(int adGroupIndex) {
      adPlaybackState.getAdGroup(adGroupIndex).getClass();
      return false;
   }

   public final boolean isLastAdGroup(int adGroupIndex) {
      AdPlaybackState adPlaybackState = this.adPlaybackState;
      int adGroupCount = adPlaybackState.adGroupCount;

      if (adGroupIndex != adGroupCount - 1) {
         return false;
      } else if (adGroupIndex == --adGroupCount) {
         adPlaybackState.getAdGroup(adGroupIndex).getClass();
         return false;
      } else {
         return false;
      }
   }

   /**
    * Replaces all seven fields in place. The adPlaybackState reference is stored as given, and it
    * must be non-null for hashCode.
    */
   public final void set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, AdPlaybackState adPlaybackState, boolean isPlaceholder) {
      this.id = id;
      this.uid = uid;
      this.windowIndex = windowIndex;
      this.durationUs = durationUs;
      this.positionInWindowUs = positionInWindowUs;
      this.adPlaybackState = adPlaybackState;
      this.isPlaceholder = isPlaceholder;
   }

   
   public final int hashCode() {
      Object id = this.id;
      // Seeds with 7*31 = 217 and multiplies by 31 for each field. Each long is folded as its two
      // 32-bit halves XORed, and a null id or uid counts as 0.
      int result = (217 + (id == null ? 0 : id.hashCode())) * 31;

      Object uid = this.uid;
      result = (result + (uid != null ? uid.hashCode() : 0)) * 31 + this.windowIndex;
      result = result * 31 + (int) (this.durationUs ^ (this.durationUs >>> 32));
      result = result * 31 + (int) (this.positionInWindowUs ^ (this.positionInWindowUs >>> 32));
      result = result * 31 + (this.isPlaceholder ? 1 : 0);
      result = result * 31 + this.adPlaybackState.hashCode();
      return result;
   }
   
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      // Requires the exact same class; Objects.equals lets id, uid and adPlaybackState be null on
      // both sides.
      if (obj == null || !TimelinePeriod.class.equals(obj.getClass())) {
         return false;
      }
      TimelinePeriod other = (TimelinePeriod) obj;
      return Objects.equals(id, other.id)
              && Objects.equals(uid, other.uid)
              && windowIndex == other.windowIndex
              && durationUs == other.durationUs
              && positionInWindowUs == other.positionInWindowUs
              && isPlaceholder == other.isPlaceholder
              && Objects.equals(adPlaybackState, other.adPlaybackState);
   }
}
