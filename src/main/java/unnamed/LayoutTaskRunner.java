/*
 * One-argument callback whose behavior is fixed by taskKind and which acts on the TextLayoutNode
 * in state. Kind 0 lays out the node's current text again with a copied style and appends the
 * result to the given list, returning whether a result was made. Kind 1 stores the given text as a
 * substitution, creating or refreshing its paragraph cache. Any other kind switches whether the
 * substitution is shown. Both of these invalidate the node's semantics, measurement and drawing
 * when they act.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class LayoutTaskRunner implements Function1 {
    /**
     * Selects the branch run by invoke; it is set once, in the constructor.
     */
    public final int taskKind;
    /**
     * Every branch dereferences this node, so it must be assigned before invoke, or a
     * NullPointerException follows.
     */
    public TextLayoutNode state;

    public LayoutTaskRunner(int i) {
        this.taskKind = i;
    }

    @Override
    public final Object invoke(Object input) {
        TextLayoutNode node = this.state;
        switch (this.taskKind) {
            case 0: {
                // The input must be a mutable List, because a successful layout is appended to it.
                List results = (List) input;
                ParagraphCache cache = node.layoutCache();
                // The style is copied from the node through TextStyleSpec.copy with
                // ColorValues.DEFAULT, rather than used as is.
                TextStyleSpec style = TextStyleSpec.copy(node.style, ColorValues.DEFAULT, 0L, 0L, 0, 0L, 16777214);
                Direction direction = cache.layoutDirection;
                LayoutResult result;
                // A missing layout direction, density, paragraph or measured size leaves result
                // null, so nothing is appended and false is returned.
                if (direction != null) {
                    DensityInfo density = cache.density;
                    if (density != null) {
                        AnnotatedText text = new AnnotatedText(cache.text);
                        if (cache.paragraph != null && cache.measuredSize != null) {
                            long constraints = cache.constraints & ~0x1fffffffcL;
                            int maxLines = cache.maxLines;
                            boolean softWrap = cache.softWrap;
                            int overflow = cache.overflow;
                            FontResolver fontResolver = cache.fontResolver;
                            EmptyItems noPlaceholders = EmptyItems.INSTANCE;
                            LayoutInput layoutInput = new LayoutInput(text, style, noPlaceholders, maxLines, softWrap, overflow, density, direction, fontResolver, constraints);
                            ParagraphIntrinsicsSet intrinsics = new ParagraphIntrinsicsSet(text, style, noPlaceholders, density, fontResolver);
                            int lineLimit = cache.maxLines;
                            int overflowMode = cache.overflow;
                            MultiLayout multiLayout = new MultiLayout();
                            multiLayout.intrinsics = intrinsics;
                            multiLayout.maxLines = lineLimit;
                            // A nonzero minimum width or height is reported through
                            // Checks.reportIllegalArgument. Whether layout goes on afterwards
                            // depends on whether that call returns.
                            if (ConstraintBits.minWidth(constraints) != 0 || ConstraintBits.minHeight(constraints) != 0) {
                                Checks.reportIllegalArgument("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
                            }
                            // Lays out the paragraphs one below the other until the line limit is reached.
                            ArrayList paragraphInfos = new ArrayList<>();
                            ArrayList infoList = (ArrayList) intrinsics.infoList;
                            int size = infoList.size();
                            int lineCount = 0;
                            float height = 0.0F;
                            for (int index = 0; index < size; index++) {
                                ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo) infoList.get(index);
                                TextIntrinsics paragraphIntrinsics = info.intrinsics;
                                int maxWidth = ConstraintBits.maxWidth(constraints);
                                int maxHeight;
                                if (ConstraintBits.hasBoundedHeight(constraints)) {
                                    // With bounded height, each paragraph gets only what is left.
                                    // For example, a maximum of 100 with 40.3 already used gives
                                    // 100 - ceil(40.3) = 59. Once the used height passes the
                                    // maximum, the result is clamped to 0.
                                    maxHeight = ConstraintBits.maxHeight(constraints) - (int) (float) Math.ceil(height);
                                    if (maxHeight < 0) {
                                        maxHeight = 0;
                                    }
                                } else {
                                    // With unbounded height, every paragraph receives the same
                                    // maximum unchanged.
                                    maxHeight = ConstraintBits.maxHeight(constraints);
                                }
                                long paragraphConstraints = ConstraintFactory.create(maxWidth, maxHeight, 5);
                                // Lines still allowed for this paragraph; for example, maxLines 5
                                // with 3 lines already used leaves 2.
                                int remainingLines = multiLayout.maxLines - lineCount;
                                float top = height;
                                int startLine = lineCount;
                                TextParagraph paragraph = new TextParagraph(paragraphIntrinsics, remainingLines, overflowMode, paragraphConstraints);
                                // height and lineCount are running totals, so each entry records
                                // its line range and vertical span within the whole text.
                                height = paragraph.height() + top;
                                LineLayout layout = paragraph.layout;
                                lineCount = layout.lineCount + startLine;
                                int startIndex = info.startIndex;
                                int endIndex = info.endIndex;
                                ParagraphEntry entry = new ParagraphEntry();
                                entry.paragraph = paragraph;
                                entry.startIndex = startIndex;
                                entry.endIndex = endIndex;
                                entry.startLineIndex = startLine;
                                entry.endLineIndex = lineCount;
                                entry.top = top;
                                entry.bottom = height;
                                // The store-store fence keeps the entry's field writes ordered
                                // before the later stores that publish it into the list.
                                VarHandle.storeStoreFence();
                                paragraphInfos.add(entry);
                                // Because && binds tighter than ||, the loop stops when this
                                // paragraph hit its line limit, or when the limit is reached
                                // exactly and paragraphs remain. For example, maxLines 3 with a
                                // 3-line first paragraph out of two stops after the first;
                                // reaching the limit on the last paragraph simply ends the loop.
                                if (layout.didExceedMaxLines || lineCount == multiLayout.maxLines && index != ListBuilders.lastIndex((ArrayList) ((ParagraphIntrinsicsSet) multiLayout.intrinsics).infoList)) {
                                    break;
                                }
                            }
                            // Only paragraphs actually laid out are kept, so paragraphInfos can be
                            // shorter than infoList.
                            multiLayout.lineCount = lineCount;
                            multiLayout.paragraphInfos = paragraphInfos;
                            int infoCount = paragraphInfos.size();
                            List rects = new ArrayList<>(infoCount);
                            int entryCount = paragraphInfos.size();
                            // Shifts each paragraph's placeholder rectangles down by that
                            // paragraph's top, so they are placed relative to the whole text.
                            for (int index = 0; index < entryCount; index++) {
                                ParagraphEntry entry = (ParagraphEntry) paragraphInfos.get(index);
                                List paragraphRects = entry.paragraph.placeholderRects;
                                int rectCount = paragraphRects.size();
                                ArrayList shifted = new ArrayList<>(rectCount);
                                int rectTotal = paragraphRects.size();
                                for (int r = 0; r < rectTotal; r++) {
                                    RectValue rect = (RectValue) paragraphRects.get(r);
                                    RectValue moved;
                                    // A null rect stays null, so each position in the list keeps
                                    // matching its placeholder.
                                    if (rect != null) {
                                        float top = entry.top;
                                        // Offset (0, top) packed into one long.
                                        moved = rect.translate((long) Float.floatToRawIntBits(0.0F) << 32
                                                | Float.floatToRawIntBits(top) & 0xffffffffL);
                                    } else {
                                        moved = null;
                                    }
                                    shifted.add(moved);
                                }
                                MutableListOps.appendAll(shifted, rects);
                            }
                            // Pads with nulls until rects is as long as the placeholder list; for
                            // example, 5 placeholders and 3 rects adds 2 nulls.
                            if (rects.size() < ((List) ((ParagraphIntrinsicsSet) multiLayout.intrinsics).placeholders).size()) {
                                int missing = ((List) ((ParagraphIntrinsicsSet) multiLayout.intrinsics).placeholders).size() - rects.size();
                                ArrayList padding = new ArrayList<>(missing);
                                for (int r = 0; r < missing; r++) {
                                    padding.add(null);
                                }
                                rects = ListOps.plus(rects, padding);
                            }
                            multiLayout.placeholderRects = rects;
                            // The size comes straight from the cache, not from the new layout.
                            long layoutSize = cache.layoutSize;
                            result = new LayoutResult(layoutInput, multiLayout, layoutSize);
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
                if (result != null) {
                    results.add(result);
                } else {
                    result = null;
                }
                // True only when a result was appended.
                return result != null;
            }
            case 1: {
                // Only the plain text of the AnnotatedText input is used.
                String newText = ((AnnotatedText) input).text;
                SubstitutionValue substitution = node.substitution;
                // An existing substitution is updated in place. When the text is unchanged,
                // neither it nor its cache is touched, yet the invalidation below still runs.
                if (substitution != null) {
                    if (!NodeHelpers.areEqual(newText, substitution.substitution)) {
                        substitution.substitution = newText;
                        ParagraphCache cache = substitution.layoutCache;
                        // A substitution without a cache only gets its text updated.
                        if (cache != null) {
                            cache.update(newText, node.style, node.fontResolver, node.overflow, node.softWrap, node.maxLines, node.minLines);
                        }
                    }
                } else {
                    String original = node.text;
                    SubstitutionValue value = new SubstitutionValue();
                    value.original = original;
                    value.substitution = newText;
                    // A new substitution starts hidden; only the other branch switches it on.
                    value.showingSubstitution = false;
                    value.layoutCache = null;
                    // The fence orders the field stores above before later stores, including the
                    // one that puts value into node.substitution.
                    VarHandle.storeStoreFence();
                    TextStyleSpec style = node.style;
                    FontResolver fontResolver = node.fontResolver;
                    int overflow = node.overflow;
                    boolean softWrap = node.softWrap;
                    int maxLines = node.maxLines;
                    int minLines = node.minLines;
                    ParagraphCache cache = new ParagraphCache(newText, style, fontResolver, overflow, softWrap, maxLines, minLines);
                    // Density is taken from the node's main cache, so the substitution is measured
                    // at the same density.
                    cache.setDensity(node.layoutCache().density);
                    value.layoutCache = cache;
                    node.substitution = value;
                }
                // This branch invalidates on every call and always returns TRUE.
                SemanticsInvalidator.invalidateSemantics(node);
                NodeHelpers.invalidateMeasurement(node);
                DrawInvalidator.invalidateDraw(node);
                return Boolean.TRUE;
            }
            default: {
                // The input must be a non-null Boolean; unboxing null throws NullPointerException.
                boolean booleanValue = (Boolean) input;
                SubstitutionValue substitution = node.substitution;
                boolean handled;
                // Without a substitution, nothing is invalidated and false is returned.
                if (substitution == null) {
                    handled = false;
                } else {
                    substitution.showingSubstitution = booleanValue;
                    SemanticsInvalidator.invalidateSemantics(node);
                    NodeHelpers.invalidateMeasurement(node);
                    DrawInvalidator.invalidateDraw(node);
                    handled = true;
                }
                return handled;
            }
        }
    }
}
