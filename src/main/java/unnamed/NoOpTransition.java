/*
 * Transition that does no animation work and only tells the runner it has finished. The shared
 * INSTANCE is built with the arguments 0, 0 and 3.
 */
package unnamed;

public final class NoOpTransition extends BaseTransition {

    public static final NoOpTransition INSTANCE = new NoOpTransition(0, 0, 3);

    @Override
    public final void apply(TransitionHost host, AnimationTarget target, TransitionRunner runner, TransitionRequest request, TransitionCallback callback) {
        runner.finish();
    }

    public NoOpTransition(int first, int second, int third) {
        super(first, second, third);
    }
}
