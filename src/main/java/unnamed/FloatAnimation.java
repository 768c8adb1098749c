/*
 * Contract for a suspending animation driven by a frame clock.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface FloatAnimation {
    Object animate(final FrameClock clock, final float value, final Continuation continuation);
}
