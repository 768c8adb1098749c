/*
 * Builds PROVIDERS once at class load from a one-element list holding a NoOpCancelHandler. The
 * list's iterator is stored in a SharedState, an OnceSequence holds that state through an
 * AtomicReference, and AsFlowKt.toList collects the sequence.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ServiceList {

    public static final List PROVIDERS;

    static {
        Iterator iterator;
        try {
            List asList = Arrays.asList(new ErrorHandler[]{new NoOpCancelHandler()});
            iterator = asList.iterator();
        } catch (Throwable th) {
            // A failure while creating the handler surfaces as ServiceConfigurationError, which
            // fails class initialization.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        iterator.getClass();
        SharedState sharedState = new SharedState(2);
        sharedState.iterator = iterator;
        // The fences keep each object's field writes ordered before that object is handed on.
        VarHandle.storeStoreFence();
        OnceSequence onceSequence = new OnceSequence();
        onceSequence.source = new AtomicReference(sharedState);
        VarHandle.storeStoreFence();
        PROVIDERS = AsFlowKt.toList(onceSequence);
    }
}
