/*
 * Enum of four result states; getEntries returns one EnumEntries list, built from values() when
 * the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TransitionResult 
{
    None,
    Cancelled,
    Redirected,
    RedirectCancelled;
    
    private final static EnumEntries entries =
        EnumEntriesKt.enumEntries(values());
    
    public static EnumEntries getEntries()
    {
        return entries;
    }
}
