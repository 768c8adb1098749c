/*
 * Holds four mutable drawing inputs with value semantics. equals compares all four fields, using
 * reference equality for the layout direction and a packed comparison for the size, and hashCode
 * combines the same fields by multiplying by 31.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DrawParams {
    public DensityConverter density;
    public LayoutDirection layoutDirection;
    public CanvasTarget canvas;
    public long size;

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof DrawParams)) {
            return false;
        }
        return Intrinsics.areEqual(this.density, ((DrawParams)obj).density) && this.layoutDirection == ((DrawParams)obj).layoutDirection && Intrinsics.areEqual(this.canvas, ((DrawParams)obj).canvas) && PackedSize.equalsPacked(this.size, ((DrawParams)obj).size);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if any object field is still null, while equals accepts
        // nulls.
        return Long.hashCode(this.size) + ((this.canvas.hashCode() + (this.layoutDirection.hashCode() + this.density.hashCode() * 0x1F) * 0x1F) * 0x1F);
    }

    @Override
    public final String toString() {
        return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + PackedSize.formatSize(this.size) + ")";
    }
}
