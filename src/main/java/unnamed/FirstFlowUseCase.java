/*
 * Use case whose tag is a fixed prefix plus its simple class name. Invoking it casts the parameter
 * to CueParam and returns a cold flow driven by SaveDevicePropertiesLambda; a parameter of another
 * type fails the cast.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import kotlin.jvm.internal.Reflection;

public final class FirstFlowUseCase extends FlowViennaUseCase {
    public static final int VERSION = 0;
    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(FirstFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam baseParam, Continuation $completion) {
        return FlowKt.flow(new SaveDevicePropertiesLambda(this, (CueParam) baseParam, null));
    }
}
