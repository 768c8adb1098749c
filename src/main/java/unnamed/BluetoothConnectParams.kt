package unnamed

import android.bluetooth.BluetoothDevice
import com.apple.beats.BeatsListener
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.CoroutineScope

/** Request of BluetoothConnectUseCase: the device, its remote handler, the listener of its client and the scope the connect runs in. */
class BluetoothConnectParams(
    val device: BluetoothDevice,
    val connectionLock: BluetoothDeviceHandler,
    val protocolIdentity: BeatsListener,
    @JvmField val scope: CoroutineScope,
) : ViennaUseCase.BaseParam()
