/*
 * Node factory that builds AlignmentNodes carrying its state alignment, and on update copies the
 * current state into an existing node. Equality and hashing depend only on state, so two records
 * with equal state count as the same factory.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class FactoryRecord extends NodeFactory {

    public ChildAlignment state;

    @Override
    public ModifierNodeBase create() {
        final ChildAlignment s = this.state;
        AlignmentNode node = new AlignmentNode();
        node.alignment = s;
        return node;
    }

    @Override
    public void update(ModifierNodeBase node) {
        ((AlignmentNode) node).alignment = this.state;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (this == other) return true;
        FactoryRecord factoryRecord = other instanceof FactoryRecord ? (FactoryRecord) other : null;
        if (factoryRecord != null) {
            result = Intrinsics.areEqual(this.state, factoryRecord.state);
            if (result) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode(false) is the constant 1237, so the result is 31 times the state's hash
        // plus 1237.
        return (31 * this.state.hashCode()) + Boolean.hashCode(false);
    }

    public FactoryRecord() {
    }
}
