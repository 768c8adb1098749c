/*
 * Three apply outcomes, with a Kotlin EnumEntries list built once from values() and returned by
 * getEntries.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ApplyStatus {
  NOT_APPLIED,
  APPLIED_IMMEDIATELY,
  APPLIED_FOR_NEXT_RUN;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return entries;
  }
}
