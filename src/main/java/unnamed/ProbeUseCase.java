/*
 * A flow use case: invoke logs under its tag, ignores the parameter it is given and returns a flow
 * built from a ProbeFlow bound to this instance.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class ProbeUseCase extends FlowViennaUseCase
{
    public static final int version = 0;

    @Override
    public final String getTag() {
        // The tag joins "vienna_" with the Kotlin simple name of this class, so renaming the class
        // changes the tag.
        return StringBuilderFactory.concat("vienna_", Reflection.getOrCreateKotlinClass(ProbeUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(final ViennaUseCase.BaseParam baseParam, final Continuation continuation) {
        ViennaUseCase.Log.d(this.getTag(), "invoke");
        return FlowFirst.flow(new ProbeFlow(this, null));
    }
}
