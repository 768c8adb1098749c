/*
 * Scope that forwards each overridden density, unit-conversion and layout call unchanged to the
 * density field. It adds measureItem, which composes an item's content on demand and keeps the
 * result per index in measureCache. All four fields must be set before use, because nothing here
 * assigns them.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingLayoutScope implements LayoutBuilder {
    public ContentMeasureScope density;
    public yz2 measureCache;
    public SlotItemProvider slotProvider;
    public KeyedValueCache measurePolicy;

    @Override
    public final float dpToPx(float f) {
        return this.density.dpToPx(f);
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final float pxToDpInt(int i) {
        return this.density.pxToDpInt(i);
    }

    @Override
    public final int roundToPx(float f) {
        return this.density.roundToPx(f);
    }

    @Override
    public final float pxToDp(float f) {
        return this.density.pxToDp(f);
    }

    @Override
    public final float spToPx(long j) {
        return this.density.spToPx(j);
    }

    @Override
    public final long dpToSp(float f) {
        return this.density.dpToSp(f);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.density.isLookingAhead();
    }

    @Override
    public final long dpSizeToSize(long j) {
        return this.density.dpSizeToSize(j);
    }

    @Override
    public final long sizeToDpSize(long j) {
        return this.density.sizeToDpSize(j);
    }

    /**
     * The rulers variant takes a second callback, and both callbacks pass through untouched.
     */
    @Override
    public final is2 layoutWithRulers(int i, int i2, Map map, Function1 callback, Function1 callback2) {
        return this.density.layoutWithRulers(i, i2, map, callback, callback2);
    }

    @Override
    public final float spToDp(long j) {
        return this.density.spToDp(j);
    }

    @Override
    public final is2 layout(int i, int i2, Map map, Function1 callback) {
        return this.density.layout(i, i2, map, callback);
    }

    @Override
    public final long pxToSp(float f) {
        return this.density.pxToSp(f);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final we2 getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    /**
     * Looks the index up in measureCache first. Any non-null list, empty ones included, is
     * returned without composing again. Otherwise the slot provider's key and content type for
     * that index are used to get the content lambda from measurePolicy, density.composeSlot
     * composes it under that key, and the list is stored for the same index before it is returned.
     */
    public final List measureItem(int item) {
        SlotItemProvider slot = this.slotProvider;
        yz2 cache = this.measureCache;
        List list = (List) cache.b(item);
        if (list != null) {
            return list;
        }
        Object b = slot.getKey(item);
        Object c = slot.getContentType(item);
        Function2 lambda = this.measurePolicy.getOrCompute(item, b, c);
        List m = this.density.composeSlot(lambda, b);
        cache.i(item, m);
        return m;
    }
}
