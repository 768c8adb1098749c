/*
 * Sizes and draws a painter inside a layout node, with each size packed in a long as two float bit
 * patterns, upper half first. measure takes the intrinsic path when either sizeToIntrinsics holds
 * with a specified intrinsic size or the constraints are unbounded, and the constraints are not
 * fixed. On that path it clamps the intrinsic size to the constraints and, with sizeToIntrinsics,
 * scales it by scaleStrategy; otherwise the child gets the maximum bounds. onResult scales the
 * intrinsic size into the canvas and gets an offset from alignment. It shifts the canvas there
 * while the painter draws, shifts it back, then calls finish.
 */
package unnamed;

/**
 * Modifier node that measures and draws a painter, optionally sizing the layout to the painter's
 * intrinsic size, and applies the alignment, scaling, alpha and color filter when drawing.
 */
public final class PainterModifier extends BaseListener implements LayoutMeasurer, ResultListener2 {
    public Painter painter;
    public boolean sizeToIntrinsics;
    public Alignment alignment;
    /**
     * Gives the scale factor from a source size to a destination size; CamConstants.applyScale
     * applies it.
     */
    public InvocationHandlerBase scaleStrategy;
    /**
     * Passed unchanged to painter.draw, together with colorFilter.
     */
    public float alpha;
    public ColorFilter2 colorFilter;

    /**
     * True when the packed size is specified and its lower component is finite.
     */
    public static boolean hasFiniteWidth(long size) {
        // Returns false for the constant 9205357640488583168L; otherwise it checks the lower 32
        // bits, which callers read as the height. Infinity or NaN in that half gives false.
        return !PackedSize.equalsPacked(size, 9205357640488583168L)
                && Float.isFinite(Float.intBitsToFloat((int) (size & 0xffffffffL)));
    }

    /**
     * True when the packed size is specified and its upper component is finite.
     */
    public static boolean hasFiniteHeight(long size) {
        // Same rule as hasFiniteWidth but on the upper 32 bits, which callers read as the width.
        return !PackedSize.equalsPacked(size, 9205357640488583168L)
                && Float.isFinite(Float.intBitsToFloat((int) (size >> 32)));
    }

    /**
     * Measures the content; when the painter's intrinsic size is used, it is scaled into the
     * incoming constraints before measuring.
     */
    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        // The bounded and fixed flags each require both axes to qualify.
        boolean hasBoundedDimens = Constraints.hasBoundedWidth(constraints)
                && Constraints.hasBoundedHeight(constraints);
        boolean hasFixedDimens = Constraints.hasFixedWidth(constraints)
                && Constraints.hasFixedHeight(constraints);
        long targetConstraints;
        // When both axes are fixed, the else branch is always taken. With sizeToIntrinsics false,
        // only unbounded constraints reach the intrinsic path.
        if ((sizeToIntrinsics && painter.getIntrinsicSize() != 9205357640488583168L || !hasBoundedDimens)
                && !hasFixedDimens) {
            // The width reads the upper half, so it is guarded by hasFiniteHeight, which tests
            // that half; the height is likewise guarded by hasFiniteWidth. A non-finite component
            // falls back to the constraint minimum.
            long intrinsicSize = painter.getIntrinsicSize();
            // Any non-finite intrinsic component falls back to the smallest size the constraints
            // allow on that axis.
            int intrinsicWidth = hasFiniteHeight(intrinsicSize)
                    ? Math.round(Float.intBitsToFloat((int) (intrinsicSize >> 32)))
                    : Constraints.minWidth(constraints);
            int intrinsicHeight = hasFiniteWidth(intrinsicSize)
                    ? Math.round(Float.intBitsToFloat((int) (intrinsicSize & 0xffffffffL)))
                    : Constraints.minHeight(constraints);
            // Each dimension is clamped into the constraints, e.g. an intrinsic width of 500 under
            // a max of 300 becomes 300, and the pair is repacked as floats.
            int constrainedWidth = ConstraintMath.constrainWidth(constraints, intrinsicWidth);
            int constrainedHeight = ConstraintMath.constrainHeight(constraints, intrinsicHeight);
            long scaledSize = (long) Float.floatToRawIntBits(constrainedWidth) << 32
                    | Float.floatToRawIntBits(constrainedHeight) & 0xffffffffL;
            // With sizeToIntrinsics, any non-finite intrinsic component is replaced by the clamped
            // size, and scaleStrategy scales the intrinsic size toward the clamped size.
            if (sizeToIntrinsics && painter.getIntrinsicSize() != 9205357640488583168L) {
                float srcWidth = !hasFiniteHeight(painter.getIntrinsicSize())
                        ? Float.intBitsToFloat((int) (scaledSize >> 32))
                        : Float.intBitsToFloat((int) (painter.getIntrinsicSize() >> 32));
                float srcHeight = !hasFiniteWidth(painter.getIntrinsicSize())
                        ? Float.intBitsToFloat((int) (scaledSize & 0xffffffffL))
                        : Float.intBitsToFloat((int) (painter.getIntrinsicSize() & 0xffffffffL));
                long srcSize = Float.floatToRawIntBits(srcHeight) & 0xffffffffL
                        | (long) Float.floatToRawIntBits(srcWidth) << 32;
                // A zero clamped width or height yields a scaled size of 0 and skips computeScale.
                if (Float.intBitsToFloat((int) (scaledSize >> 32)) == 0.0F
                        || Float.intBitsToFloat((int) (scaledSize & 0xffffffffL)) == 0.0F) {
                    scaledSize = 0L;
                } else {
                    scaledSize = CamConstants.applyScale(srcSize, scaleStrategy.computeScale(srcSize, scaledSize));
                }
            }
            // The scaled size is rounded and clamped again, e.g. 199.6 becomes 200, before going
            // to createConstraints.
            int scaledWidth = ConstraintMath.constrainWidth(constraints,
                    Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))));
            int scaledHeight = ConstraintMath.constrainHeight(constraints,
                    Math.round(Float.intBitsToFloat((int) (scaledSize & 0xffffffffL))));
            targetConstraints = Constraints.createConstraints(constraints, scaledWidth, scaledHeight);
        } else {
            targetConstraints = Constraints.createConstraints(constraints,
                    Constraints.maxWidth(constraints),
                    Constraints.maxHeight(constraints));
        }

        // The layout reports the child's measured size, and PlacementBlock places the child.
        IntSize placeable = measurable.measure(targetConstraints);
        int width = placeable.width;
        int height = placeable.height;
        PlacementBlock placementBlock = new PlacementBlock(placeable, 4);
        return measureScope.layout(width, height, WeakMapHolder.emptyMap, placementBlock);
    }

    /**
     * Draws the painter scaled into the draw area and translated by the alignment.
     */
    @Override
    public final void onResult(DrawScopeImpl drawScope) {
        CanvasDrawScope canvasScope = drawScope.canvasScope;
        // Any non-finite intrinsic component is replaced by the canvas size on that axis.
        long intrinsicSize = painter.getIntrinsicSize();
        float width = hasFiniteHeight(intrinsicSize)
                ? Float.intBitsToFloat((int) (intrinsicSize >> 32))
                : Float.intBitsToFloat((int) (canvasScope.getSize() >> 32));
        float height = hasFiniteWidth(intrinsicSize)
                ? Float.intBitsToFloat((int) (intrinsicSize & 0xffffffffL))
                : Float.intBitsToFloat((int) (canvasScope.getSize() & 0xffffffffL));
        long srcSize = (long) Float.floatToRawIntBits(width) << 32
                | Float.floatToRawIntBits(height) & 0xffffffffL;
        long scaledSize;
        // A canvas that is zero on either axis gives a zero draw size.
        if (Float.intBitsToFloat((int) (canvasScope.getSize() >> 32)) == 0.0F
                || Float.intBitsToFloat((int) (canvasScope.getSize() & 0xffffffffL)) == 0.0F) {
            scaledSize = 0L;
        } else {
            scaledSize = CamConstants.applyScale(srcSize, scaleStrategy.computeScale(srcSize, canvasScope.getSize()));
        }
        // Alignment works on integer sizes, so the scaled and canvas sizes are rounded and
        // repacked as ints first.
        long alignedPosition = alignment.align(
                (long) Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))) << 32
                        | Math.round(Float.intBitsToFloat((int) (scaledSize & 0xffffffffL))) & 0xffffffffL,
                (long) Math.round(Float.intBitsToFloat((int) (canvasScope.getSize() >> 32))) << 32
                        | Math.round(Float.intBitsToFloat((int) (canvasScope.getSize() & 0xffffffffL))) & 0xffffffffL,
                drawScope.getLayoutDirection());
        // The upper half of the aligned offset becomes the left translation and the lower half the
        // top.
        float translateLeft = (int) (alignedPosition >> 32);
        float translateTop = (int) (alignedPosition & 0xffffffffL);
        ((ScreenHolder) canvasScope.drawContext.canvas).lineTo(translateLeft, translateTop);

        // The finally block undoes the translation even if draw throws, so later drawing on this
        // canvas is not left shifted.
        try {
            painter.draw(drawScope, scaledSize, alpha, colorFilter);
        } finally {
            ((ScreenHolder) canvasScope.drawContext.canvas).lineTo(-translateLeft, -translateTop);
        }

        drawScope.finish();
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final String toString() {
        return "PainterModifier(painter=" + painter + ", sizeToIntrinsics=" + sizeToIntrinsics + ", alignment=" + alignment + ", alpha=" + alpha + ", colorFilter=" + colorFilter + ')';
    }
}
