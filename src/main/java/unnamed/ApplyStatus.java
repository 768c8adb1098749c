package unnamed;

public enum ApplyStatus {
  NOT_APPLIED,
  APPLIED_IMMEDIATELY,
  APPLIED_FOR_NEXT_RUN;

  /**
   * Built once from values(), so it follows declaration order and every call returns the same
   * instance.
   */
  private static final CommandLog entries = EnumEntriesFactory.enumEntries(values());

  public static CommandLog getEntries() {
    return entries;
  }
}
