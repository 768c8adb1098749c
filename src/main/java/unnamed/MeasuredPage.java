/*
 * Holds the outcome of one measure pass: the visible, before and after item lists, paddings,
 * spacing, offsets and flags. Size, alignment-line, ruler and placement calls are all forwarded to
 * delegate. copyWithScrollDelta applies a small scroll by shifting the existing items in place and
 * returning a new page that shares the same lists. It returns null whenever the shift would not
 * stay within the measured bounds.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;
import java.util.Map;

public final class MeasuredPage
implements MeasureResult {
    public final PageAlignment alignment;
    public final CoroutineScope arrangement;
    public final List after;
    public final List before;
    public final float crossAxisOffset;
    public final int crossAxisSize;
    public final MeasureResult delegate;
    public final int endPadding;
    public final MeasuredItem firstItem;
    public final boolean finished;
    public final int itemCount;
    public final List items;
    public final MeasuredItem lastItem;
    public final int lineCount;
    public final Orientation orientation;
    public final long packedKey;
    public final boolean reverse;
    public final DensityConverter scrollParams;
    public final int spacing;
    public final int startPadding;
    public final int viewportStart;

    public MeasuredPage(List items, int startPadding, int endPadding, int itemCount, Orientation orientation,
            int viewportStart, int spacing, int lineCount, MeasuredItem firstItem, MeasuredItem lastItem,
            float crossAxisOffset, int crossAxisSize, boolean reverse, PageAlignment alignment,
            MeasureResult delegate, boolean finished, List before, List after, CoroutineScope arrangement,
            DensityConverter scrollParams, long packedKey) {
        this.items = items;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.itemCount = itemCount;
        this.orientation = orientation;
        this.viewportStart = viewportStart;
        this.spacing = spacing;
        this.lineCount = lineCount;
        this.firstItem = firstItem;
        this.lastItem = lastItem;
        this.crossAxisOffset = crossAxisOffset;
        this.crossAxisSize = crossAxisSize;
        this.reverse = reverse;
        this.alignment = alignment;
        this.delegate = delegate;
        this.finished = finished;
        this.before = before;
        this.after = after;
        this.arrangement = arrangement;
        this.scrollParams = scrollParams;
        this.packedKey = packedKey;
    }

    public MeasuredPage(int startPadding, int endPadding, int itemCount, Orientation orientation, int viewportStart,
            int spacing, int lineCount, PageAlignment alignment, MeasureResult delegate,
            CoroutineScope arrangement, DensityConverter scrollParams, long packedKey) {
        // Builds an empty page: all three lists are empty, there is no first or last item, offset
        // and size are zero, and the page is neither reversed nor finished. copyWithScrollDelta
        // always returns null for such a page, because its items list is empty.
        this(EmptyItemList.INSTANCE, startPadding, endPadding, itemCount, orientation, viewportStart, spacing,
                lineCount, null, null, 0.0F, 0, false, alignment, delegate, false, EmptyItemList.INSTANCE,
                EmptyItemList.INSTANCE, arrangement, scrollParams, packedKey);
    }

    public final MeasuredPage copyWithScrollDelta(int delta) {
        int pageSpan = this.startPadding + this.endPadding;
        if (!this.finished) {
            List items = this.items;
            // A finished page, an empty item list or a missing first item rules out the shift.
            if (!items.isEmpty() && this.firstItem != null) {
                int newSize = this.crossAxisSize - delta;
                // The new size must stay in [0, pageSpan). For example, startPadding 40 and
                // endPadding 60 give pageSpan 100; with crossAxisSize 50 and delta 10, newSize is
                // 40, which passes.
                if (newSize >= 0 && newSize < pageSpan) {
                    float fraction = pageSpan != 0 ? (float) delta / pageSpan : 0.0F;
                    float newOffset = this.crossAxisOffset - fraction;
                    // Continuing the example, delta 10 moves the offset by 0.1, so crossAxisOffset
                    // 0.2 becomes 0.1. The result must lie strictly between -0.5 and 0.5, and a
                    // last item must exist.
                    if (this.lastItem != null && !(newOffset >= 0.5F) && !(newOffset <= -0.5F)) {
                        MeasuredItem first = (MeasuredItem) CollectionUtils.firstElement(items);
                        MeasuredItem last = (MeasuredItem) CollectionUtils.lastElement(items);
                        int spacing = this.spacing;
                        int viewportStart = this.viewportStart;
                        // Both end items must keep more room than the shift. For delta 10, with
                        // viewportStart 0, first.offset -30, spacing 100 and last.offset 80, the
                        // margins are 30 and 20, and min 20 > 10 passes. A negative delta is
                        // tested against the opposite margins, each widened by pageSpan.
                        if (delta < 0
                                ? Math.min(first.offset + pageSpan - viewportStart, last.offset + pageSpan - spacing) > -delta
                                : Math.min(viewportStart - first.offset, spacing - last.offset) > delta) {
                            // Items are moved in place, so this page and the returned one both see
                            // the new offsets. The before and after lists are shifted by the same
                            // delta so they stay aligned.
                            int size = items.size();
                            for (int index = 0; index < size; index++) {
                                ((MeasuredItem) items.get(index)).shiftBy(delta);
                            }
                            List before = this.before;
                            int beforeSize = before.size();
                            for (int index = 0; index < beforeSize; index++) {
                                ((MeasuredItem) before.get(index)).shiftBy(delta);
                            }
                            List after = this.after;
                            int afterSize = after.size();
                            for (int index = 0; index < afterSize; index++) {
                                ((MeasuredItem) after.get(index)).shiftBy(delta);
                            }
                            // Any positive delta marks the copy as reversed, and an already
                            // reversed page stays reversed.
                            boolean reverse = this.reverse || delta > 0;
                            return new MeasuredPage(this.items, this.startPadding, this.endPadding, this.itemCount,
                                    this.orientation, this.viewportStart, this.spacing, this.lineCount,
                                    this.firstItem, this.lastItem, newOffset, newSize, reverse, this.alignment,
                                    this.delegate, this.finished, this.before, this.after, this.arrangement,
                                    this.scrollParams, this.packedKey);
                        }
                    }
                }
            }
        }
        // Reached whenever a check above fails; no item has been moved at that point.
        return null;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.delegate.getAlignmentLines();
    }

    // Width in the high 32 bits, height in the low 32 bits
    public final long getPackedSize() {
        MeasureResult delegate = this.delegate;
        // Masking the height keeps a negative value from sign-extending into the width bits. Width
        // 3 and height 5 pack to 0x0000000300000005.
        return (long) delegate.getWidth() << 32 | delegate.getHeight() & 0xFFFFFFFFL;
    }

    @Override
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public final Function1 getRulerProvider() {
        return this.delegate.getRulerProvider();
    }

    @Override
    public final void placeChildren() {
        this.delegate.placeChildren();
    }
}
