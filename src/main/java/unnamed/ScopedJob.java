/*
 * Job contract that adds cancelling with a cause, awaiting a result, receiving, iteration and
 * collection to CancellableTask. DEFAULT is a static constant that refers to Defaults.INSTANCE.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ScopedJob extends CancellableTask {
    Defaults DEFAULT = Defaults.INSTANCE;

    void cancel(CancellationException cause);

    Object await();

    Object receive(ReceiveToken token);

    SequenceIterator iterator();

    Object collect(FlowMerger collector);
}
