package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

/**
 * DeviceAddressUseCase's params: the device whose connection state and active source
 * ConnectionStateCombiner watches.
 */
public final class DeviceAddressParam extends ViennaUseCase.BaseParam {
    public final String bluetoothAddress;

    public DeviceAddressParam(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }
}
