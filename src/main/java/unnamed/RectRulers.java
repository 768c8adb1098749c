/*
 * Holds four CurveSegment rulers, a kind flag and a Serializable payload. Every ruler getter
 * returns its field no matter what kind is set. toString is the only place where kind changes
 * behavior, and it decides how the payload is read.
 */
package unnamed;

import java.io.Serializable;

import kotlin.collections.ArraysKt;

public final class RectRulers {
    public final int kind;
    public CurveSegment leftRuler;
    public CurveSegment topRuler;
    public CurveSegment rightRuler;
    public CurveSegment bottomRuler;
    /**
     * Its type must match kind: a RectRulers array for kind 0, and a String for any other kind.
     */
    public Serializable data;

    public RectRulers(int i) {
        this.kind = i;
    }

    public final CurveSegment getBottomRuler() {
        switch (this.kind) {
            case 0:
                return this.bottomRuler;

            default:
                return this.bottomRuler;
        }
    }

    public final CurveSegment getLeftRuler() {
        switch (this.kind) {
            case 0:
                return this.leftRuler;

            default:
                return this.leftRuler;
        }
    }

    public final CurveSegment getRightRuler() {
        switch (this.kind) {
            case 0:
                return this.rightRuler;

            default:
                return this.rightRuler;
        }
    }

    public final CurveSegment getTopRuler() {
        switch (this.kind) {
            case 0:
                return this.topRuler;

            default:
                return this.topRuler;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // Joins the nested rulers with ", " and no prefix or suffix. A limit of -1 means
                // nothing is truncated.
                return ArraysKt.joinToString((RectRulers[]) this.data, ", ", "", "", -1, "...", null);

            default:
                // Casts the payload to String, so a non-String payload fails here.
                return "RectRulers(" + ((String) this.data) + ")";
        }
    }
}
