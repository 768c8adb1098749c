/*
 * A shape drawable built from a shape model that reports itself as stateful unconditionally.
 */
package unnamed;

public final class StatefulMaterialDrawable extends ShapeDrawableBase {
    public StatefulMaterialDrawable(ShapeModel shapeModel) {
        super(shapeModel);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }
}
