/*
 * Draw step that takes a slot group from context slot 1 and an anchor from slot 0. It then moves
 * the writer from the anchor's index in that group, bracketed by begin and end.
 */
package unnamed;

public final class CanvasDrawStep extends DrawStepBase {
    public final static CanvasDrawStep DEFAULT_INSTANCE = new CanvasDrawStep(0, 2, 1);

    @Override
    public final void draw(Context2 c, Key k, Writer w, Ident i, Out o) {
        SlotGroup tree = (SlotGroup) c.objectAt(1);
        SlotAnchor bundle = (SlotAnchor) c.objectAt(0);
        w.begin();
        bundle.getClass();
        w.moveFrom(tree, tree.indexOf(bundle));
        w.end();
    }

    public CanvasDrawStep(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
