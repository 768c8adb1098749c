/*
 * Reducer with four behaviours chosen by type. It either saves a text state as a list, or runs one
 * of three folds over context elements that count, find or snapshot thread-bound elements.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

public final class ReducerFunction implements Function2 {
    public final int type;

    public ReducerFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object owner, Object resolvable) {
        switch (this.type) {
            case 0: {
                Object[] saved = new Object[2];
                SaverContext context = (SaverContext) owner;
                TextState state = (TextState) resolvable;
                // The saved list is [text, range], each written through its own saver.
                saved[0] = Savers.save(state.text, Savers.textSaver, context);
                long packed = state.range;
                PackedRange range = new PackedRange();
                range.packed = packed;
                // The fence keeps the packed write ahead of handing range to the saver.
                VarHandle.storeStoreFence();
                saved[1] = Savers.save(range, Savers.rangeSaver, context);
                return CollectionsKt.listOf(saved);
            }
            case 1: {
                ContextElement element = (ContextElement) resolvable;
                if (element instanceof ThreadBoundElement) {
                    // Accumulator trace: 0 with a thread-bound element returns the element itself,
                    // and 2 becomes 3. A non-Integer accumulator counts as 1 and becomes 2. Other
                    // elements leave the accumulator unchanged.
                    int count = owner instanceof Integer ? (Integer) owner : 1;
                    if (count == 0) {
                        return element;
                    }
                    return count + 1;
                }
                return owner;
            }
            case 2: {
                ThreadBoundElement found = (ThreadBoundElement) owner;
                ContextElement element = (ContextElement) resolvable;
                // Keeps the first thread-bound element found; later ones are ignored.
                if (found != null) {
                    return found;
                }
                return element instanceof ThreadBoundElement ? (ThreadBoundElement) element : null;
            }
            default: {
                ThreadStateBuffer target = (ThreadStateBuffer) owner;
                ContextElement element = (ContextElement) resolvable;

                if (element instanceof ThreadBoundElement) {
                    ThreadBoundElement item = (ThreadBoundElement) element;
                    ElementContext context = target.context;
                    Object value = item.currentValue();
                    int index = target.count;
                    // Value and element are written at the same index, so values and elements stay
                    // paired. Both arrays must already have room for every thread-bound element.
                    target.values[index] = value;
                    target.count = index + 1;
                    target.elements[index] = item;
                }

                return target;
            }
        }
    }
}
