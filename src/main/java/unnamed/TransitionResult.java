package unnamed;

public enum TransitionResult 
{
    None,
    Cancelled,
    Redirected,
    RedirectCancelled;
    
    /**
     * Built once at class load from values(), so it follows declaration order.
     */
    private final static CommandLog entries =
        EnumEntriesFactory.create(values());
    
    public static CommandLog getEntries()
    {
        return entries;
    }
}
