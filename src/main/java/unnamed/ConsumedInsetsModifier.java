/*
 * Layout node that publishes, under a fixed provider key, the insets consumed so far. On attach it
 * combines the parent's value with its local insets; on detach it falls back to the parent's
 * value. During measure it pads its child by only the part of the insets this node adds beyond the
 * parent.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ConsumedInsetsModifier extends BaseListener
        implements LayoutMeasurer, ValueProvider {
    public InsetsProvider consumedInsets;
    public InsetsProvider localInsets;
    public InsetsProvider parentInsets;

    @Override
    public final Object getProviderKey() {
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }

    @Override
    public final void onAttach() {
        ProvideCallback p1 = new ProvideCallback(1);
        p1.owner = this;
        // The fence orders the owner write before the callback is handed to ViewFinder.
        VarHandle.storeStoreFence();

        ViewFinder.register(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", p1);

        // Computed after registration and before the update call that publishes this node's value.
        consumedInsets = ContextDrawables.combine(parentInsets, localInsets);

        ProvideCallback p2 = new ProvideCallback(0);

        p2.owner = this;
        VarHandle.storeStoreFence();
        ViewFinder.update(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", p2);

        Checks.validate(this);
    }

    @Override
    public final void onDetach() {
        // After detach this node adds nothing on top of the parent's insets.
        consumedInsets = parentInsets;

        ProvideCallback p1 = new ProvideCallback(0);
        p1.owner = this;

        VarHandle.storeStoreFence();
        ViewFinder.update(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", p1);
    }

    @Override
    public final void onReset() {
        parentInsets = ContextDrawables.DEFAULT_PROVIDER;
    }

    @Override
    public final is2 measure(dp2 measure, as2 measurable, long constraints) {
        // Per-side extra insets; e.g. consumed left 24 and parent left 8 give i=16.
        int i = consumedInsets.leftInset(measure, measure.getLayoutDirection()) - parentInsets.leftInset(measure,
                measure.getLayoutDirection());
        int j = consumedInsets.topInset(measure) - parentInsets.topInset(measure);
        int k = consumedInsets.rightInset(measure, measure.getLayoutDirection()) - parentInsets.rightInset(measure,
                measure.getLayoutDirection());
        int l = consumedInsets.bottomInset(measure) - parentInsets.bottomInset(measure);
        int n = k + i;
        int m = l + j;

        // The child is measured with the extra horizontal and vertical insets subtracted from the
        // constraints.
        mg3 placeable
                = measurable.s(ConstraintsUtil.offsetBy(constraints, -n, -m));

        // The reported size is the child size plus the insets, clamped to the original
        // constraints.
        int w = ConstraintsUtil.constrainWidth(constraints, placeable.g + n);
        int h = ConstraintsUtil.constrainHeight(constraints, placeable.h + m);

        PlacementBlock block = new PlacementBlock(0);
        block.placeable = placeable;
        // Offsetting by the left and top extras places the child inside the padding.
        block.x = i;
        block.y = j;

        VarHandle.storeStoreFence();
        return measure.y(w, h, DefaultDispatcher2.DEFAULT_ALIGNMENT, block);
    }
}
