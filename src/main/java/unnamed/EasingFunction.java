/*
 * A two-argument function that takes a Renderer and a number and returns ContextDrawables.evaluate
 * over the stored curve segments at that number as a float. Mode 0 passes true as the flag, and
 * any other mode passes false.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class EasingFunction extends ArityLambda implements Function2 {
    public final int mode;
    public final CurveSegment[] curves;

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Renderer crossFade = (Renderer) obj;
                return ContextDrawables.evaluate(crossFade, true, this.curves, ((Number) obj2).floatValue());
            }
            default: {
                Renderer crossFade = (Renderer) obj;
                return ContextDrawables.evaluate(crossFade, false, this.curves, ((Number) obj2).floatValue());
            }
        }
    }

    public EasingFunction(CurveSegment[] steps, int mode) {
        super(2);
        this.mode = mode;
        this.curves = steps;
    }
}
