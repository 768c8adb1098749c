package unnamed;

public enum Visibility {
   Shown,
   Hidden;

   /**
    * Built once from values() and shared by every getEntries call.
    */
   private static final CommandLog $ENTRIES = EnumEntriesFactory.create(values());

   public static CommandLog getEntries() {
      return $ENTRIES;
   }
}
