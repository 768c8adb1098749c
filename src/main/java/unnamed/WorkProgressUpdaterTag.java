/*
 * Only calls Logger2.tagWithPrefix with "WorkProgressUpdater" once, at class load.
 */
package unnamed;

public final class WorkProgressUpdaterTag {

    static {
        Logger2.tagWithPrefix("WorkProgressUpdater");
    }

}
