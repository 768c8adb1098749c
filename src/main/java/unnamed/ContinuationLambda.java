package unnamed;

import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

public final class ContinuationLambda implements CombinerFunction {
    /**
     * The receiver's type depends on arity. A mismatch throws ClassCastException in invoke.
     */
    public Object receiver;
    public final int arity;
    public ContinuationLambda(int arity) {
        this.arity = arity;
    }
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int arity = this.arity;
        // Every branch returns the shared unit instance.
        UnitResult unit = UnitResult.INSTANCE;
        Object receiver = this.receiver;
        switch (arity) {
            case 0: {
                // Forwards the error to the sink. The second and third arguments are unused.
                FailureSink sink = (FailureSink) receiver;
                Throwable error = (Throwable) first;
                ExecutionContext context = (ExecutionContext) third;
                sink.onFailure(error);
                return unit;
            }
            case 1: {
                Config content = (Config) receiver;
                ContentScope scope = (ContentScope) first;
                Composer2 composer = (Composer2) second;
                int changed = (Integer) third;
                int stability = EducationCardsCarouselActivity.STABILITY;
                scope.getClass();
                // Renders when the composer says the content must run. Otherwise it skips to the
                // group end and keeps the previous output.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    content.render(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ResourceScope scope = (ResourceScope) receiver;
                Throwable error = (Throwable) first;
                UnitResult value = (UnitResult) second;
                ExecutionContext context = (ExecutionContext) third;
                // The owner is cleared before the unlock, so it is already null once the lock is
                // free.
                ResourceScope.OWNER.set(scope, null);
                scope.unlock(null);
                return unit;
            }
            default: {
                // Releases one permit. The error and the value are ignored.
                PermitHolder holder = (PermitHolder) receiver;
                Throwable error = (Throwable) first;
                UnitResult value = (UnitResult) second;
                ExecutionContext context = (ExecutionContext) third;
                holder.release();
                return unit;
            }
        }
    }
}
