/*
 * Draws rectangles, paths and images onto the canvas held in drawParams, reusing one lazily
 * created fill paint and one stroke paint. Each draw gets its paint from selectPaint, which picks
 * fill or stroke by style and syncs the stroke settings. Then applyPaint or createPaint sets
 * color, shader, alpha, color filter, blend mode and bitmap filtering, writing each property only
 * when it differs from the paint's current value. Density, font scale and layout direction come
 * from drawParams, which starts with unit density, left-to-right direction, an empty canvas and
 * zero size.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class CanvasDrawScope implements DrawScope {
    /**
     * Created on first use by selectPaint with style 0 and shared by all fill draws, so it keeps
     * whatever the previous draw set until a later call changes it.
     */
    public PaintWrapper fillPaint;
    /**
     * Created on first use with style 1; its width, cap, miter and join are synced from each
     * Effect style passed to selectPaint.
     */
    public PaintWrapper strokePaint;
    public final DrawParams drawParams;
    public final MultiRoleHolder drawContext;

    public CanvasDrawScope() {
        Density unit = DefaultScale.UNIT;
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        DrawParams drawParams = new DrawParams();
        drawParams.density = unit;
        drawParams.layoutDirection = layoutDirection;
        drawParams.canvas = EmptyCanvas.INSTANCE;
        drawParams.size = 0L;
        this.drawParams = drawParams;
        MultiRoleHolder holder = new MultiRoleHolder(10);
        holder.target = this;
        IndexedCallback callback = new IndexedCallback(21);
        callback.holder = holder;
        // The fences order the holder's and callback's field writes before drawContext is
        // assigned, so a reader of drawContext sees them set.
        VarHandle.storeStoreFence();
        holder.handler = callback;
        VarHandle.storeStoreFence();
        this.drawContext = holder;
    }

    /**
     * Prepares a paint for a solid color. It sets the color, removes any shader and color filter,
     * applies the blend mode and turns bitmap filtering on, changing each only if it differs.
     */
    public static PaintWrapper applyPaint(CanvasDrawScope scope, long color, ColorFilter3 style, int blendMode) {
        PaintWrapper selectPaint = scope.selectPaint(style);
        Paint paint = (Paint) selectPaint.paint;
        if (!ColorValue.isSameValue(ViewFinder.fromArgb(paint.getColor()), color)) {
            selectPaint.setColor(color);
        }
        if ((Shader) selectPaint.shader != null) {
            selectPaint.shader = null;
            paint.setShader(null);
        }
        if (!Intrinsics.areEqual((ColorFilter2) selectPaint.colorFilter, null)) {
            selectPaint.setColorFilter(null);
        }
        if (selectPaint.blendMode != blendMode) {
            selectPaint.setBlendMode(blendMode);
        }
        // Unlike createPaint, filtering is always turned on here, with no quality argument to
        // consult.
        if (paint.isFilterBitmap()) {
            return selectPaint;
        }
        paint.setFilterBitmap(true);
        return selectPaint;
    }

    @Override
    public float getFontScale() {
        return this.drawParams.density.getFontScale();
    }

    @Override
    public MultiRoleHolder getDrawContext() {
        return this.drawContext;
    }

    @Override
    public void drawImage(ImageBitmap image, long offset, long srcSize, long dstSize, float alpha, ColorFilter2 colorFilter, int filterQuality) {
        // Images always use the fill paint with a fixed blend mode code and the caller's filter
        // quality.
        DefaultBlend fill = DefaultBlend.DEFAULT;
        this.drawParams.canvas.drawImageRect(image, offset, srcSize, dstSize, createPaint(null, fill, alpha, colorFilter, 3, filterQuality));
    }

    @Override
    public float getDensity() {
        return this.drawParams.density.getDensity();
    }

    @Override
    public void drawPath(Image path, Brush brush, float alpha, ColorFilter3 style, int blendMode) {
        this.drawParams.canvas.drawPath(path, createPaint(brush, style, alpha, null, blendMode, 1));
    }

    /**
     * With a brush, the brush configures the paint for the current size. With a null brush, the
     * paint is reset to plain black at the given alpha, and any shader left by an earlier brush
     * draw is cleared.
     */
    public final PaintWrapper createPaint(Brush brush, ColorFilter3 style, float alpha, ColorFilter2 colorFilter, int blendMode, int filterQuality) {
        PaintWrapper selectPaint = selectPaint(style);
        Paint paint = (Paint) selectPaint.paint;
        if (brush != null) {
            brush.applyTo(alpha, getSize(), selectPaint);
        } else {
            if ((Shader) selectPaint.shader != null) {
                selectPaint.shader = null;
                paint.setShader(null);
            }
            long color = ViewFinder.fromArgb(paint.getColor());
            long black = ColorValue.Black;
            if (!ColorValue.isSameValue(color, black)) {
                selectPaint.setColor(black);
            }
            // Alpha is compared as a 0..1 fraction: a paint alpha of 128 gives about 0.502, so an
            // argument of 0.5 still calls setAlpha.
            if (paint.getAlpha() / 255.0f != alpha) {
                selectPaint.setAlpha(alpha);
            }
        }
        if (!Intrinsics.areEqual((ColorFilter2) selectPaint.colorFilter, colorFilter)) {
            selectPaint.setColorFilter(colorFilter);
        }
        if (selectPaint.blendMode != blendMode) {
            selectPaint.setBlendMode(blendMode);
        }
        // Quality 0 turns filtering off and any other value turns it on. The comparison matches an
        // enabled paint only for quality 1, so other nonzero values call setFilterBitmap(true)
        // again.
        if ((paint.isFilterBitmap() ? 1 : 0) == filterQuality) {
            return selectPaint;
        }
        paint.setFilterBitmap(!(filterQuality == 0));
        return selectPaint;
    }

    /**
     * Returns the shared fill paint when style equals DefaultBlend.DEFAULT and the shared stroke
     * paint, synced to the style, when it is an Effect. For any other style it reports an
     * unexpected value through Logger3 and returns null.
     */
    public final PaintWrapper selectPaint(ColorFilter3 style) {
        boolean isFill = Intrinsics.areEqual(style, DefaultBlend.DEFAULT);
        int joinIndex = 0;
        if (isFill) {
            PaintWrapper paint = this.fillPaint;
            if (paint == null) {
                paint = Checks.newPaint();
                paint.setStyle(0);
                this.fillPaint = paint;
            }
            return paint;
        }
        if (style instanceof Effect) {
            PaintWrapper paint = this.strokePaint;
            if (paint == null) {
                paint = Checks.newPaint();
                paint.setStyle(1);
                this.strokePaint = paint;
            }
            Paint paint2 = (Paint) paint.paint;
            float strokeWidth = paint2.getStrokeWidth();
            Effect strokePath = (Effect) style;
            float width = strokePath.width;
            // Each stroke property is written only when it differs from the paint's current value.
            if (strokeWidth != width) {
                paint2.setStrokeWidth(width);
            }
            Paint.Cap strokeCap = paint2.getStrokeCap();
            int joinMapping = -1;
            int capMapping;
            if (strokeCap == null) {
                capMapping = -1;
            } else {
                capMapping = PaintSwitchMaps.$SwitchMap$android$graphics$Paint$Style[strokeCap.ordinal()];
            }
            int strokeCapIndex;
            // Converts the paint's current cap to the Effect encoding (0 butt, 1 round, 2 square):
            // mapping 2 gives 1 and mapping 3 gives 2. Mapping 1, -1 for a null cap, or any other
            // value gives 0.
            if (capMapping != 1) {
                if (capMapping == 2) {
                    strokeCapIndex = 1;
                } else if (capMapping == 3) {
                    strokeCapIndex = 2;
                } else {
                    strokeCapIndex = 0;
                }
            } else {
                strokeCapIndex = 0;
            }
            int cap = strokePath.cap;
            if (strokeCapIndex != cap) {
                // Cap codes outside 0 to 2 fall back to BUTT.
                paint2.setStrokeCap(cap == 2 ? Paint.Cap.SQUARE
                        : cap == 1 ? Paint.Cap.ROUND : cap == 0 ? Paint.Cap.BUTT : Paint.Cap.BUTT);
            }
            float strokeMiter = paint2.getStrokeMiter();
            float miter = strokePath.miter;
            if (strokeMiter != miter) {
                paint2.setStrokeMiter(miter);
            }
            Paint.Join strokeJoin = paint2.getStrokeJoin();
            if (strokeJoin != null) {
                joinMapping = PaintSwitchMaps.$SwitchMap$android$graphics$Paint$Join[strokeJoin.ordinal()];
            }
            // Join encoding is 0 miter, 1 round, 2 bevel: mapping 2 gives 2 and mapping 3 gives 1.
            // Any other mapping, including -1 for a null join, leaves 0.
            if (joinMapping != 1) {
                if (joinMapping != 2) {
                    if (joinMapping == 3) {
                        joinIndex = 1;
                    }
                } else {
                    joinIndex = 2;
                }
            }
            int join = strokePath.join;
            if (joinIndex == join) {
                return paint;
            }
            // Join codes outside 0 to 2 fall back to MITER.
            paint2.setStrokeJoin(join == 0 ? Paint.Join.MITER
                    : join == 2 ? Paint.Join.BEVEL : join == 1 ? Paint.Join.ROUND : Paint.Join.MITER);
            return paint;
        }
        Logger3.failUnexpected();
        return null;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return this.drawParams.layoutDirection;
    }

    @Override
    public void drawRect(long color, long topLeft, long size, ColorFilter3 style, int blendMode) {
        CanvasDrawScopeCanvas canvas = this.drawParams.canvas;
        // Packed longs hold x in the high 32 bits and y in the low 32 bits as float bits. For
        // example, topLeft (10, 20) with size (30, 40) draws the rectangle from (10, 20) to (40,
        // 60).
        int leftBits = (int) (topLeft >> 32);
        float left = Float.intBitsToFloat(leftBits);
        int topBits = (int) (topLeft & 0xFFFFFFFFL);
        float top = Float.intBitsToFloat(topBits);
        float right = Float.intBitsToFloat(leftBits) + Float.intBitsToFloat((int) (size >> 32));
        float bottom = Float.intBitsToFloat(topBits) + Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
        canvas.drawRect(left, top, right, bottom, applyPaint(this, color, style, blendMode));
    }
}
