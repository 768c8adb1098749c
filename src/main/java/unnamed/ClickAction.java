package unnamed;

public enum ClickAction {
  REDIRECT,
  CHECK,
  CLICK,
  SEEKBAR;

  /**
   * Built once from values(), so getEntries always returns the same shared instance.
   */
  private static final CommandLog ENTRIES = EnumEntriesFactory.entriesOf(values());

  public static CommandLog getEntries() {
      return ENTRIES;
  }
}
