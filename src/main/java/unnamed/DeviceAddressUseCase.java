/*
 * Builds a flow for a device given by its Bluetooth address. It logs the address, then wraps a
 * ConnectionStateCombiner over this use case and the parameter in a flow. invoke returns that flow
 * directly without suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

public final class DeviceAddressUseCase extends FlowViennaUseCase {

    public final String tag =
            StringUtils.concat(
                    "vienna_", Reflection.getOrCreateKotlinClass(DeviceAddressUseCase.class).getSimpleName());

    public static final int DEFAULT_VALUE = 0;

    public final Flow buildFlow(DeviceAddressParam deviceAddressParam) {
        ViennaUseCase.Log.d(
                this.tag,
                "invoke - bluetoothAddress: " + deviceAddressParam.bluetoothAddress
        );
        return FlowKt.flow(
                new ConnectionStateCombiner(
                        this,
                        deviceAddressParam,
                        null
                )
        );
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam baseParam, Continuation continuation) {
        // Throws ClassCastException when the parameter is not a DeviceAddressParam.
        return buildFlow((DeviceAddressParam) baseParam);
    }
}
