/*
 * Layout element carrying four padding values. The constructor rejects any negative side.
 * createNode and updateNode both copy the values into a PaddingModifierNode with rtlAware set, and
 * equals and hashCode use all four sides.
 */
package unnamed;

final class PaddingModifierElement extends ModifierElement {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingModifierElement(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // Each side maps to 1 when it is at least 0 or NaN, and to 0 otherwise. The flags are
        // ANDed, so a single negative side such as top = -1 makes the result 0 and throws.
        if ((((!(start >= 0.0f) && !Float.isNaN(start)) ? 0 : 1) &
                ((!(top >= 0.0f) && !Float.isNaN(top)) ? 0 : 1) &
                ((!(end >= 0.0f) && !Float.isNaN(end)) ? 0 : 1) &
                ((bottom >= 0.0f || Float.isNaN(bottom)) ? 1 : 0)) == 0) {
            InputChecks.throwIllegalArgument("Padding must be non-negative");
        }
    }

    @Override
    public final BaseListener createNode() {
        PaddingModifierNode node = new PaddingModifierNode();
        node.start = this.start;
        node.top = this.top;
        node.end = this.end;
        node.bottom = this.bottom;
        // rtlAware is always true for nodes built here.
        node.rtlAware = true;
        return node;
    }

    @Override
    public final void updateNode(BaseListener generalNode) {
        PaddingModifierNode node = (PaddingModifierNode) generalNode;
        node.start = this.start;
        node.top = this.top;
        node.end = this.end;
        node.bottom = this.bottom;
        node.rtlAware = true;
    }

    @Override
    public final boolean equals(Object other) {
        PaddingModifierElement otherModifier;
        if (other instanceof PaddingModifierElement) {
            otherModifier = (PaddingModifierElement) other;
        } else {
            otherModifier = null;
        }
        // Sides are compared with FloatFormatter.sameValue rather than ==.
        return otherModifier != null && FloatFormatter.sameValue(this.start, otherModifier.start) &&
                FloatFormatter.sameValue(this.top, otherModifier.top) &&
                FloatFormatter.sameValue(this.end, otherModifier.end) &&
                FloatFormatter.sameValue(this.bottom, otherModifier.bottom);
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.start) * 31;
        result = StringUtils.combineFloatHash(this.top, result, 31);
        result = StringUtils.combineFloatHash(this.end, result, 31);
        result = StringUtils.combineFloatHash(this.bottom, result, 31);
        // Boolean.hashCode(true), which is 1231, stands for the rtlAware flag that both node
        // methods set.
        return Boolean.hashCode(true) + result;
    }
}
