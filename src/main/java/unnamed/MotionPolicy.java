/*
 * Contract for a motion policy: a suspending value computation, a finished check and value
 * scaling, with enabled and interactive both defaulting to true.
 */
package unnamed;

public interface MotionPolicy {
    Object computeValue(AnimationContext context, BinaryCallback block, ContinuationFrame continuation);

    boolean isFinished();

    default boolean isEnabled() {
        return true;
    }

    default boolean isInteractive() {
        return true;
    }

    float scaleValue(float value);
}
