/*
 * Flow-based use case whose invoke casts its parameter to FirmwareUpdateParam, failing with
 * ClassCastException for any other type, and returns a flow whose body is a DevicePropertyUpdater
 * bound to this instance. The constructor sets up a lazily created state value under the
 * synchronized mode from a default factory. The tag is the Kotlin simple class name prefixed with
 * vienna_.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Reflection;

public final class DeviceStatusFlowUseCase extends FlowViennaUseCase implements Authenticator {
    public static final int DEFAULT_COUNT = 0;
    public final Lazy state$delegate;


    public DeviceStatusFlowUseCase() {
        LazyMode mode = LazyMode.SYNCHRONIZED;
        DefaultValueFactory initializer = new DefaultValueFactory(15);
        VarHandle.storeStoreFence();
        this.state$delegate = LazyFactory.lazy(mode, initializer);
    }

    @Override
    public final String getTag() {
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(DeviceStatusFlowUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam baseParam, Continuation continuation) {
        FirmwareUpdateParam param = (FirmwareUpdateParam) baseParam;
        return FlowKt.flow(new DevicePropertyUpdater(this, param, null, 14));
    }
}
