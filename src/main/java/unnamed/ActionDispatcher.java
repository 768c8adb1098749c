/*
 * Places the held layout item at offset (0, 0) on the renderer passed to invoke, using place or
 * placeRelative depending on the mode fixed at construction; each call returns the shared unit
 * result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function1 {
    public final int mode;
    /**
     * Read on every invoke and handed to the renderer as the item to position, so assign it before
     * the first call.
     */
    public LayoutItem item;

    public ActionDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitResult unit = UnitResult.INSTANCE;
        LayoutItem layoutItem = this.item;
        Renderer renderer = (Renderer) obj;
        // Modes 2 and 4 use place; modes 0, 1, 3 and any other value use placeRelative.
        switch (this.mode) {
            case 0:
                Renderer.placeRelative(renderer, layoutItem, 0, 0);
                return unit;
            case 1:
                Renderer.placeRelative(renderer, layoutItem, 0, 0);
                return unit;
            case 2:
                Renderer.place(renderer, layoutItem, 0, 0);
                return unit;
            case 3:
                Renderer.placeRelative(renderer, layoutItem, 0, 0);
                return unit;
            case 4:
                Renderer.place(renderer, layoutItem, 0, 0);
                return unit;
            default:
                Renderer.placeRelative(renderer, layoutItem, 0, 0);
                return unit;
        }
    }
}
