/*
 * Holds one shared MotionSpec, built once in the static initializer from
 * AnimationSpecs.DEFAULT_SPEC.
 */
package unnamed;

public abstract class MotionDefaults {
    public static final MotionSpec defaultSpec;

    static {
        defaultSpec = new MotionSpec(15, AnimationSpecs.DEFAULT_SPEC);
    }
}
