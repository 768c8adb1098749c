// Piece of unnamed/ContinuationLambda.java (invoke, switch (arity)): kinds 0, 2 and the default (3), moved unchanged; they wait for their caller SubscriptionDelegate (not built) and FailureSink, ExecutionContext, ResourceScope, PermitHolder, UnitResult (missing).
            case 0: {
                // Forwards the error to the sink. The second and third arguments are unused.
                FailureSink sink = (FailureSink) receiver;
                Throwable error = (Throwable) first;
                ExecutionContext context = (ExecutionContext) third;
                sink.onFailure(error);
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
