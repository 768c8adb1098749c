package unnamed;

/**
 * Subclasses supply elapsed time, processing into a sink, and current status.
 */
public abstract class AbstractSyncTask {

    // Abstract member functions to implement in child classes
    public abstract long getElapsedMillis();
    public abstract void process(DataSink sink);
    public abstract TaskStatus getStatus();
}
