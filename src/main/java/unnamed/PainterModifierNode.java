/*
 * Draws a background behind the node's content: a solid color and/or a Brush (the image field)
 * filled into the Shape held in the brush field. Content is drawn afterwards. For the rectangle
 * shape it fills the whole draw area directly. For any other shape it uses an outline that is
 * cached against draw size, layout direction and shape, and draws according to the outline's kind:
 * rectangle, rounded rectangle or generic path. resetCache clears those keys and invalidates
 * drawing, so the next draw rebuilds the outline.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class PainterModifierNode extends ModifierNodeBase implements ResultListener2, ObserverNode, SemanticsNode {
    public long color;
    public EntityMapper cachedPainter;
    public Brush image;
    public Shape brush;
    public Shape lastBrush;
    public EntityMapper pendingPainter;
    public float alpha;
    public long size;
    public LayoutDirection layoutDirection;

    @Override
    public final boolean shouldMergeDescendants() {
        return false;
    }

    @Override
    public final void applySemantics(Session session) {
        SessionUtil.setShape(session, this.brush);
    }

    @Override
    public final void resetCache() {
        // Clears every cache key so that the next draw takes the rebuild branch.
        this.size = 9205357640488583168L;
        this.layoutDirection = null;
        this.cachedPainter = null;
        this.lastBrush = null;
        CamConstants.invalidateDraw(this);
    }

    @Override
    public final void onResult(Releasable releasable) {
        Releasable releasable2 = releasable;
        CanvasDrawScope drawContext = releasable2.canvasDrawScope;

        // Reference comparison with the shared rectangle shape. No outline is needed there,
        // because color and brush fill the full draw area.
        if (brush == EnumEntriesFactory.RECTANGLE_SHAPE) {
            // An Unspecified color means no color fill; the brush alone may still be drawn.
            if (!ColorValue.isSameValue(color, ColorValue.Unspecified)) {
                DrawScope.l(releasable2, color, 0L, 126);
            }
            
            Brush image = this.image;
            if (image != null) {
                DrawScope.P(releasable2, image, 0L, 0L, this.alpha, null, 118);
            }
        } else {
            DefaultBlend blend = DefaultBlend.DEFAULT;
            EntityMapper painter;

            // The cached outline is reused only when draw size, layout direction and shape all
            // match the last draw. The getClass call throws if no outline was cached.
            if (PackedSize.equalsPacked(drawContext.d(), size) 
                    && releasable2.getLayoutDirection() == layoutDirection 
                    && Intrinsics.areEqual(lastBrush, brush)) {
                painter = cachedPainter;
                painter.getClass();
            } else {
                // The block receives this node and the draw scope and is run through
                // CoroutineLauncher.observeReads. The new outline is then read from
                // pendingPainter.
                SuspendBlock block = new SuspendBlock(0);
                block.firstArg = this;
                block.secondArg = releasable2;
                VarHandle.storeStoreFence();
                CoroutineLauncher.observeReads(this, block);
                // pendingPainter is cleared once taken, so a later rebuild cannot pick up this
                // outline again.
                painter = pendingPainter;
                pendingPainter = null;
            }

            // Stores the keys of this draw for the cache check in the next draw.
            cachedPainter = painter;
            size = drawContext.d();
            layoutDirection = releasable2.getLayoutDirection();
            lastBrush = brush;
            painter.getClass();

            if (!ColorValue.isSameValue(color, ColorValue.Unspecified)) {
                long color = this.color;
                
                if (painter instanceof RectangleOutline) {
                    Rect2 rect = ((RectangleOutline) painter).rect;
                    float left = rect.left;
                    float top = rect.top;
                    // Packs left into the high 32 bits and top into the low 32 bits as raw float
                    // bits. For example, left 1f and top 0f give 0x3F80000000000000.
                    long offset = Float.floatToRawIntBits(left);
                    offset <<= 32;
                    offset |= (Float.floatToRawIntBits(top) & 0xFFFFFFFFL);
                    long size = CamConstants.sizeOf(rect);
                    releasable2.drawRect(color, offset, size, blend, 3);
                }
                else if (painter instanceof RoundedOutline) {
                    RoundedOutline painterAsPath = (RoundedOutline) painter;
                    Image path = painterAsPath.path;
                    
                    if (path != null) {
                        releasable2.drawPath(path, color, blend);
                    } else {
                        RoundRect shape = painterAsPath.roundRect;
                        float top = shape.top;
                        float left = shape.left;
                        // Only the x radius of the top-left corner is used, and it is packed into
                        // both halves of radiusLong, so every corner gets the same circular
                        // radius.
                        float radius = Float.intBitsToFloat((int)(shape.topLeftCornerRadius >> 32));
                        long topLeft = Float.floatToRawIntBits(left);
                        topLeft <<= 32;
                        topLeft |= (Float.floatToRawIntBits(top) & 0xFFFFFFFFL);
                        float width = shape.right - left;
                        float height = shape.bottom - top;
                        long size = (long)Float.floatToRawIntBits(width) << 32
                                | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
                        long radiusLong = Float.floatToRawIntBits(radius);
                        radiusLong <<= 32;
                        radiusLong |= (Float.floatToRawIntBits(radius) & 0xFFFFFFFFL);
                        
                        DrawCanvas canvas = drawContext.g.c;
                        
                        // Unpacks the packed values into edges. right is left plus width, which
                        // gives back shape.right; bottom works the same way.
                        float x1 = Float.intBitsToFloat((int)(topLeft >> 32));
                        float y1 = Float.intBitsToFloat((int)(topLeft & 0xFFFFFFFFL));
                        float right = Float.intBitsToFloat((int)(size >> 32)) + x1;
                        float bottom = Float.intBitsToFloat((int)(size & 0xFFFFFFFFL)) + y1;
                        float radiusX = Float.intBitsToFloat((int)(radiusLong >> 32));
                        float radiusY = Float.intBitsToFloat((int)(radiusLong & 0xFFFFFFFFL));
                        
                        canvas.drawRoundRect(x1, y1, right, bottom, radiusX, radiusY,
                                CanvasDrawScope.b(drawContext, color, blend, 3));
                    }
                }
                else {
                    // Any other outline kind is passed to Logger2.throwUnexpected, and the method
                    // returns without drawing the content.
                    if (!(painter instanceof GenericOutline)) {
                        Logger2.throwUnexpected();
                        return;
                    }
                    releasable2.drawPath(((GenericOutline) painter).path, color, blend);
                }
            }

            // The brush is drawn after the color, so it covers the color fill at the given alpha.
            Brush image = this.image;
            if (image != null) {
                float alpha = this.alpha;
                
                if (painter instanceof RectangleOutline) {
                    RectangleOutline localPainter = (RectangleOutline) painter;
                    Rect2 rect = localPainter.rect;
                    float left = rect.left;
                    float top = rect.top;
                    long offset = Float.floatToRawIntBits(left);
                    offset <<= 32;
                    offset |= (Float.floatToRawIntBits(top) & 0xFFFFFFFFL);
                    long size = CamConstants.sizeOf(rect);
                    releasable2.drawRect(image, offset, size, alpha, blend);
                }
                else {
                    Image path;
                    if (painter instanceof RoundedOutline) {
                        RoundedOutline painterAsPath = (RoundedOutline) painter;
                        path = painterAsPath.path;
                        
                        if (path == null) {
                            RoundRect shape = painterAsPath.roundRect;
                            float top = shape.top;
                            float left = shape.left;
                            float radius = Float.intBitsToFloat((int)(shape.topLeftCornerRadius >> 32));
                            // Same offset, size and uniform-radius packing as the color branch,
                            // here used for the brush fill.
                            long offset = (long)Float.floatToRawIntBits(left) << 32
                                    | (Float.floatToRawIntBits(top) & 0xFFFFFFFFL);
                            float width = shape.right - left;
                            float height = shape.bottom - top;
                            long size = (long)Float.floatToRawIntBits(width) << 32
                                    | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
                            long radiusLong = Float.floatToRawIntBits(radius);
                            radiusLong <<= 32;
                            radiusLong |= (Float.floatToRawIntBits(radius) & 0xFFFFFFFFL);
                            
                            releasable2.drawRoundRect(image, offset, size, radiusLong, alpha, blend);
                        } else {
                            releasable2.drawPath(path, image, alpha, blend, 3);
                        }
                    } else {
                        if (!(painter instanceof GenericOutline)) {
                            Logger2.throwUnexpected();
                            return;
                        }
                        
                        path = ((GenericOutline) painter).path;
                        releasable2.drawPath(path, image, alpha, blend, 3);
                    }
                }
            }
        }
        // Content comes last, so the background stays beneath it.
        releasable2.drawContent();
    }
}
