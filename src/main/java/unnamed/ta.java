package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Compose's AndroidPath: an android.graphics.Path (a and androidPath name the same one, as the
 * callers call it) with addRect, op and reset.
 */
public final class ta {

    public final Path a;
    public final Path androidPath;

    public ta(Path path) {
        a = path;
        androidPath = path;
    }

    public static void b(ta path, FloatRectBounds rect) {
        path.a.addRect(new RectF(rect.a, rect.b, rect.c, rect.d), Path.Direction.CCW);
    }

    // Compose's PathOperation: 0 difference, 1 intersect, 2 union, 3 xor, 4 reverse difference.
    public boolean e(ta first, ta second, int operation) {
        Path.Op op;
        if (operation == 0) {
            op = Path.Op.DIFFERENCE;
        } else if (operation == 1) {
            op = Path.Op.INTERSECT;
        } else if (operation == 4) {
            op = Path.Op.REVERSE_DIFFERENCE;
        } else if (operation == 2) {
            op = Path.Op.UNION;
        } else {
            op = Path.Op.XOR;
        }
        return a.op(first.a, second.a, op);
    }

    public void f() {
        a.reset();
    }
}
