/*
 * Layout modifier whose measure step hands scope, measurable and constraints to the replaceable
 * block in measureBlock.
 */
package unnamed;

public final class LayoutModifierImpl extends kx2 implements ef2 {

    public ws1 measureBlock;

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ')';
    }

    @Override
    public final is2 u(final dp2 measureScope, final as2 measurable, final long constraints) {
        // The long constraints pass through dp0.a before the call, and the block's untyped result
        // is cast to is2, so a block returning anything else fails here with ClassCastException.
        return (is2) this.measureBlock.d(measureScope, measurable, dp0.a(constraints));
    }
}
