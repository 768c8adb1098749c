/*
 * Stores a kind, two payload objects and an int. When invoked with a composer and an Integer, it
 * casts target and payload to the types that kind expects and forwards them with the composer to
 * one rendering call. Kinds 0 to 3 build the last argument from flags through
 * CursorUtil.changedFlags. Kinds 4 to 6 pass flags as the first argument instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Bundles a kind with up to three stored values and replays the matching call when m gets a
 * composer and an Integer. It always returns Unit.INSTANCE.
 */
public final class DispatchFunction implements Function2 {

    /**
     * Selects the branch in invoke; 0 to 5 have their own case and any other value falls to the
     * StatePair case.
     */
    public final int kind;

    // payload fields
    public Object target;
    public Object payload;
    public int flags;

    /**
     * Only kind is set here; target, payload and flags must be assigned before invoke runs.
     */
    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unit = Unit.INSTANCE;
        qt1 composer;
        int changed;

        switch (this.kind) {
            case 0: {
                TaskRunnable runnable = (TaskRunnable) target;
                ElementKey elementKey = (ElementKey) payload;
                int flags = this.flags;
                composer = (qt1) p1;
                changed = (Integer) p2;

                QueryHelper.render(runnable, elementKey, composer, CursorUtil.changedFlags(flags | 1));
                break;
            }
            case 1: {
                ScopeHandle handle = (ScopeHandle) target;
                Object param = payload;
                int flags = this.flags;
                composer = (qt1) p1;
                changed = (Integer) p2;

                // Unlike kinds 0, 2 and 3, the 1 is ORed into the converted value rather than into
                // flags before conversion.
                handle.invoke(param, composer,
                        CursorUtil.changedFlags(flags) | 1);
                break;
            }
            case 2: {
                CompoundButtonHelper helper = (CompoundButtonHelper) target;
                ScopeHandle handle = (ScopeHandle) payload;
                int flags = this.flags;
                composer = (qt1) p1;
                changed = (Integer) p2;

                CamConstants.render(helper, handle, composer, CursorUtil.changedFlags(flags | 1));
                break;
            }
            case 3: {
                CompoundButtonHelper[] helpers = (CompoundButtonHelper[]) target;
                Function2 fn = (Function2) payload;
                int flags = this.flags;
                composer = (qt1) p1;
                changed = (Integer) p2;

                CamConstants.renderAll(helpers, fn, composer, CursorUtil.changedFlags(flags | 1));
                break;
            }
            case 4: {
                ConditionalBlock block = (ConditionalBlock) target;
                int flags = this.flags;
                Object param = payload;
                composer = (qt1) p1;
                changed = (Integer) p2;

                // Calls O with bit 0 of changed and whether its low two bits differ from 2; for
                // changed = 2 that is O(0, false). If the call returns false, R runs and block is
                // skipped.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    block.invoke(flags, param, composer, 0);
                } else {
                    composer.R();
                }
                break;
            }
            case 5: {
                BlockInvoker invoker = (BlockInvoker) target;
                int flags = this.flags;
                Object param = payload;
                composer = (qt1) p1;
                changed = (Integer) p2;

                // The stored flags become the first argument here, and the last is always
                // changedFlags(1), whatever changed holds.
                invoker.invoke(flags, param, composer, CursorUtil.changedFlags(0 | 1));
                break;
            }
            default: {
                // Any kind above 5, or below 0, lands here, so target must then be a StatePair or
                // the cast throws ClassCastException.
                StatePair pair = (StatePair) target;
                int flags = this.flags;
                Object param = payload;
                composer = (qt1) p1;
                changed = (Integer) p2;

                pair.invoke(flags, param, composer, CursorUtil.changedFlags(0 | 1));
                break;
            }
        }

        return unit;
    }
}
