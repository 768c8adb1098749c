/*
 * A drawing interface whose offsets and sizes are two floats packed into one long, x in the high
 * 32 bits and y in the low 32. The static helpers fill in defaulted arguments from a bit mask
 * before calling the abstract draw methods. Each set bit replaces a passed value with a default:
 * offset 0, a size that runs from the offset to the canvas edge, alpha 1, DefaultBlend.DEFAULT, or
 * a fixed int.
 */
package unnamed;

public interface DrawingScope extends DensityConverter {
    // Subtracts two packed float pairs component-wise.
    static long subtractPacked(long j, long j2) {
        float dx = Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32));
        float dy = Float.intBitsToFloat((int) (j & 4294967295L)) - Float.intBitsToFloat((int) (j2 & 4294967295L));
        // Worked example: (5, 3) minus (2, 1) puts 3 in the high half and 2 in the low half,
        // giving (3, 2).
        return (((long) Float.floatToRawIntBits(dy)) & 4294967295L) | (((long) Float.floatToRawIntBits(dx)) << 32);
    }

    static void drawPainterDefault(DrawScopeImpl drawScopeImpl, Painter2 painter2, long j, long j2, long j3, ColorFilter3 colorFilter3, int i) {
        // Bit 2 resets the offset to 0. Bit 4 derives the size as canvas size minus offset, so a
        // 100x50 canvas with offset (10, 0) gives 90x50.
        long j4 = (i & 2) != 0 ? 0L : j;
        drawScopeImpl.drawPainter(painter2, j4, (i & 4) != 0 ? subtractPacked(drawScopeImpl.canvasDrawScope.getSize(), j4) : j2, j3, 1.0f, (i & 32) != 0 ? DefaultBlend.DEFAULT : colorFilter3);
    }

    static void drawBrushDefault(DrawScopeImpl drawScopeImpl, PaintSource brush, long j, long j2, float f, ColorFilter3 colorFilter3, int i) {
        long j3 = (i & 2) != 0 ? 0L : j;
        long size = (i & 4) != 0 ? subtractPacked(drawScopeImpl.canvasDrawScope.getSize(), j3) : j2;
        float f2 = (i & 8) != 0 ? 1.0f : f;
        // Bit 16 clear keeps the passed style; bit 16 set falls back to DefaultBlend.DEFAULT.
        boolean z2 = (i & 16) == 0;
        ColorFilter3 style = DefaultBlend.DEFAULT;
        if (z2) {
            style = colorFilter3;
        }
        drawScopeImpl.drawBrush(brush, j3, size, f2, style);
    }

    static void drawPathDefault(DrawingScope drawScope, Image image, PaintSource brush, float f, Effect effect, int i) {
        // Bit 4 forces alpha 1 and bit 8 the default blend. Bit 32 passes 3 as the last argument
        // instead of 0.
        drawScope.drawPath(image, brush, (i & 4) != 0 ? 1.0f : f, (i & 8) != 0 ? DefaultBlend.DEFAULT : effect, (i & 32) != 0 ? 3 : 0);
    }

    static void drawAtCenter(DrawScopeImpl drawScopeImpl, long j, float f) {
        long center = drawScopeImpl.canvasDrawScope.getCenter();
        CanvasDrawer canvasDrawScope = drawScopeImpl.canvasDrawScope;
        DefaultBlend defaultBlend = DefaultBlend.DEFAULT;
        // The paint comes from applyPaint with j, DefaultBlend.DEFAULT and 3, and the circle is
        // placed at the canvas center.
        canvasDrawScope.drawParams.canvas.drawCircle(f, center, CanvasDrawer.applyPaint(canvasDrawScope, j, defaultBlend, 3));
    }

    static void drawCircleDefault(DrawingScope drawScope, long j, long j2, int i) {
        // The second argument is fixed at 0, so bit 4 yields the full canvas size.
        drawScope.drawCircle(j, 0L, (i & 4) != 0 ? subtractPacked(drawScope.getSize(), 0L) : j2, DefaultBlend.DEFAULT, (i & 64) != 0 ? 3 : 0);
    }

    static void drawImageDefault(DrawingScope drawScope, BitmapImage imageBitmap, long j, long j2, float f, ColorFilter2 colorFilter2, int i, int i2) {
        // The second argument is fixed at 0. Bit 16 passes j again in place of j2, bit 32 sets
        // alpha 1, and bit 512 sets the last argument to 1.
        drawScope.drawImage(imageBitmap, 0L, j, (i2 & 16) != 0 ? j : j2, (i2 & 32) != 0 ? 1.0f : f, colorFilter2, (i2 & 512) != 0 ? 1 : i);
    }


    MultiRoleHolder getDrawContext();

    default long getSize() {
        return getDrawContext().getSizePacked();
    }


    void drawImage(BitmapImage imageBitmap, long j, long j2, long j3, float f, ColorFilter2 colorFilter2, int i);

    ReadingDirection getLayoutDirection();

    void drawPath(Image image, PaintSource brush, float f, ColorFilter3 colorFilter3, int i);

    default long getCenter() {
        return CamConstants.halve(getDrawContext().getSizePacked());
    }

    void drawCircle(long j, long j2, long j3, ColorFilter3 colorFilter3, int i);
}
