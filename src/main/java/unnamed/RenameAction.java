package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The rename screen's suspend lambdas; kind 1 generates a name from the suggested names.
 */
public final class RenameAction implements Function2<Object, Continuation, Object> {
    public final RenameViewModel viewModel;
    public final int kind;

    public RenameAction(RenameViewModel viewModel, Continuation completion, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation continuation) {
        viewModel.generateName();
        return Unit.INSTANCE;
    }
}
