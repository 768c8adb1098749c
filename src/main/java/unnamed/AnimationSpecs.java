/*
 * Holds shared animation defaults created once at class load: a CurveSpec of 0.4 and 0.2, and
 * ArgumentChecks kind 11.
 */
package unnamed;

public abstract class AnimationSpecs {

    public static final CurveSpec FAST_SPRING;
    public static final ArgumentChecks DEFAULT_SPEC;

    static {
        FAST_SPRING = new CurveSpec(0.4f, 0.2f);
        new CurveSpec(0.0f, 0.2f);
        new CurveSpec(0.4f, 1.0f);
        DEFAULT_SPEC = new ArgumentChecks(11);
    }
}
