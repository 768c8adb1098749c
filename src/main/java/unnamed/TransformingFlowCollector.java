/*
 * Base for flows that run a subclass's transform against a collector and avoid the channel path
 * when the contexts allow. collect takes a direct route only when state is -3. If merging this
 * flow's context into the caller's changes nothing, transform runs in place. If only
 * non-dispatcher elements differ, the collector runs under the merged context on the same
 * dispatcher. All other cases go to the superclass's collect. emit wraps a value in a
 * SafeFlowCollector and runs transform into it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.lang.invoke.VarHandle;

/**
 * Context Preserving Transforming Flow Collector.
 */
public abstract class TransformingFlowCollector extends ChannelFlow {
    public final FlowCollector transformer;

    /**
     * Construct a TransformingFlowCollector for upstream collection.
     *
     * @param capacity outgoing flow buffer size
     * @param onBufferOverflow action when buffer overflows
     * @param context coroutine context
     * @param transformer upstream flow
     */
    public TransformingFlowCollector(int capacity, BufferOverflowPolicy onBufferOverflow, CoroutineContext context, FlowCollector transformer) {
        super(context, capacity, onBufferOverflow);
        this.transformer = transformer;
    }

    public abstract Object transform(Transformer collector, Continuation continuation);

    @Override
    public final Object collect(Transformer collector, Continuation continuation) {
        if (this.state == -3) {
            CoroutineContext callerContext = continuation.getContext();
            Boolean falseValue = Boolean.FALSE;

            DefinitionFactory preserver = new DefinitionFactory(4);
            CoroutineContext newContext;
            CoroutineContext context = this.context;

            // The fold with the preserver chooses how to merge. A false result means the contexts
            // are simply added; otherwise newCoroutineContext combines them.
            if (!((Boolean) context.fold(preserver, falseValue))) {
                newContext = callerContext.plus(context);
            } else {
                newContext = EnumEntriesFactory.newCoroutineContext(callerContext, context, false);
            }

            // When the merged context equals the caller's, no switch is needed, so transform
            // writes straight to the collector.
            if (Intrinsics.areEqual(newContext, callerContext)) {
                Object transform = this.transform(collector, continuation);
                CoroutineSingletons transformResult = CoroutineSingletons.COROUTINE_SUSPENDED;

                if (transform == transformResult) {
                    return transform;
                }
                return Unit.INSTANCE;
            }

            InterceptorKey dispatcherKey = InterceptorKey.INSTANCE;

            // Equal interceptor entries mean the same dispatcher, so only the other context
            // elements need switching, with no channel.
            if (Intrinsics.areEqual(newContext.get(dispatcherKey), callerContext.get(dispatcherKey))) {
                CoroutineContext innerContext = continuation.getContext();
                Transformer currentCollector = collector;

                // Collectors that are not one of these two kinds are wrapped together with the
                // caller's context and its thread-context elements before collection.
                if (!(collector instanceof SafeFlowCollector) && !(collector instanceof ProducerCollector)) {
                    DevicePropertyCollector wrapper = new DevicePropertyCollector(4);
                    wrapper.holder = innerContext;
                    wrapper.input = ContextHelper.threadContextElements(innerContext);
                    wrapper.extra = new CoroutineBlock(collector, null, 29);
                    VarHandle.storeStoreFence();
                    currentCollector = wrapper;
                }

                DeviceTaskCoroutine block = new DeviceTaskCoroutine(this, null, 21);

                Object collected = FlowQuery.collectWithContext(newContext, currentCollector, ContextHelper.threadContextElements(newContext), block, continuation);
                CoroutineSingletons collectedResult = CoroutineSingletons.COROUTINE_SUSPENDED;

                if (collected == collectedResult) {
                    return collected;
                }
                return Unit.INSTANCE;
            }
        }

        // Reached when state is not -3 or the dispatchers differ.
        Object base = super.collect(collector, continuation);
        CoroutineSingletons baseResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (base == baseResult) {
            return base;
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(DeviceCallback value, Continuation continuation) {
        SafeFlowCollector safeCollector = new SafeFlowCollector(value);
        Object transformed = this.transform(safeCollector, continuation);
        CoroutineSingletons transformedResult = CoroutineSingletons.COROUTINE_SUSPENDED;

        if (transformed == transformedResult) {
            return transformed;
        }

        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return transformer + " -> " + super.toString();
    }
}
