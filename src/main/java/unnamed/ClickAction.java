/*
 * Four click behaviours; ENTRIES is built once from values(), so getEntries returns one shared
 * list.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ClickAction {
  REDIRECT,
  CHECK,
  CLICK,
  SEEKBAR;

  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
      return ENTRIES;
  }
}
