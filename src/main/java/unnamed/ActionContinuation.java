/*
 * Holds the suspended state of RepositoryCheckUseCase.execute, meaning the resumed value and a
 * label, and calls execute again with itself on resume.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
    public final RepositoryCheckUseCase useCase;
    public Object result;
    public int label;

    public ActionContinuation(RepositoryCheckUseCase repositoryCheckUseCase, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.useCase = repositoryCheckUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits already stored in label.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(this);
    }
}
