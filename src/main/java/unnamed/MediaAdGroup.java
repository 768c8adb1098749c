/*
 * Holds a group of parallel per-entry arrays together with a count and an index. It derives a uri
 * for each item, finds the next entry whose state is 0 or 1, and compares groups by value.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class MediaAdGroup {

  static {
    KeyBatch.of(0, 1, 2, 3, 4);
    KeyBatch.of(5, 6, 7, 8, 9);
    BrowserConstants.keyOf(10);
    BrowserConstants.keyOf(11);
  }

  public final int count;
  public final int index;
  public final int[] states;
  public final pt2[] items;
  public final long[] durationsUs;
  /** The uri of each entry in {@link #items}, or null where the entry is null. */
  public final Uri[] tags;
  public final String[] formats;

  public final TrackFormat[] metadata;

  /**
   * Parameters land under different field names: durationsUs goes to states, formats to items,
   * states to durationsUs, items to formats and tags to metadata. va5.F is given whether the int
   * array matches the length of the item array and of the TrackFormat array.
   */
  public MediaAdGroup(
      int count,
      int index,
      int[] durationsUs,
      pt2[] formats,
      long[] states,
      String[] items,
      TrackFormat[] tags) {
    va5.F(durationsUs.length == formats.length);
    va5.F(durationsUs.length == tags.length);
    this.index = index;
    this.count = count;
    this.states = durationsUs;
    this.items = formats;
    this.durationsUs = states;
    this.tags = new Uri[formats.length];
    for (int i = 0; i < this.tags.length; i++) {
      pt2 item = formats[i];
      this.tags[i] = item == null ? null : item.b.a;
    }
    this.formats = items;
    this.metadata = tags;
  }

  /** Returns the first index after {@code adIndexInAdGroup} whose state is 0 or 1, or the length. */
  public int nextIndex(int adIndexInAdGroup) {
    // Example: with states {2, 3, 0}, index 0 checks 1 (state 3, skipped) and then 2 (state 0),
    // returning 2; index 2 returns 3, the length.
    int nextAdIndexInAdGroup = adIndexInAdGroup + 1;

    while (nextAdIndexInAdGroup < states.length) {
      int state = states[nextAdIndexInAdGroup];
      if (state == 0 || state == 1) {
        break;
      }
      nextAdIndexInAdGroup++;
    }
    return nextAdIndexInAdGroup;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || MediaAdGroup.class != obj.getClass()) {
      return false;
    }
    MediaAdGroup other = (MediaAdGroup) obj;
    return index == other.index
        && count == other.count
        && Arrays.equals(items, other.items)
        && Arrays.equals(states, other.states)
        && Arrays.equals(durationsUs, other.durationsUs)
        && Arrays.equals(formats, other.formats)
        && Arrays.equals(metadata, other.metadata);
  }

  @Override
  public int hashCode() {
    // 961 and 29791 are 31 squared and cubed, so each field is folded in as successive
    // multiply-by-31 steps. tags is left out here, matching equals, since it is derived from
    // items.
    int result = (count * 31 + index) * 961;
    result = (Arrays.hashCode(items) + result) * 31;
    result = (Arrays.hashCode(states) + result) * 31;
    result = ((Arrays.hashCode(durationsUs) + result) * 29791 + Arrays.hashCode(formats)) * 31;
    return (Arrays.hashCode(metadata) + result) * 31;
  }
}
