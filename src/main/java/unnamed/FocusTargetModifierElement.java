/*
 * Singleton modifier element. It creates a FocusNode wired to a FocusCallbackNode that calls that
 * node's onFocusStateChange. update does nothing, and equality is identity with a constant hash,
 * so only INSTANCE equals INSTANCE.
 */
package unnamed;

import java.lang.invoke.VarHandle;

final class FocusTargetModifierElement extends ModifierElement {
    public static final FocusTargetModifierElement INSTANCE = new FocusTargetModifierElement();

    private FocusTargetModifierElement() {
    }

    @Override
    public final BaseListener create() {
        FocusNode focusNode = new FocusNode();
        FocusCallbackNode callback = new FocusCallbackNode(0, new MethodReference(2, focusNode,
                FocusNode.class, "onFocusStateChange", "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V",
                0, 0, 1), 9);
        focusNode.attach(callback);
        focusNode.focusCallback = callback;
        // This fence orders the callback stores above before any later store that publishes the
        // node.
        VarHandle.storeStoreFence();
        return focusNode;
    }

    @Override
    public final void update(BaseListener node) {

    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final int hashCode() {
        return 1019320052;
    }
}
