/*
 * Holds a default priority of 0 and an interval of one hour in milliseconds (3,600,000); loading
 * the class also creates a log tag.
 */
package unnamed;

/**
 * Constants for the unfinished-work listener.
 */
public abstract class UnfinishedWorkConfig {

    public static final int DEFAULT_PRIORITY;

    public static final long INTERVAL_MILLIS;

    static {
        DEFAULT_PRIORITY = 0;
        Logger2.createTag("UnfinishedWorkListener");
        INTERVAL_MILLIS = 3600000L;
    }
}
