/*
 * Opens a GATT connection to the device at the given Bluetooth address and streams the outcome as
 * use-case results into the producer's channel. Any existing connection is closed first. Two
 * collectors, one for connection state and one for received data, run alongside the connect
 * attempt and are cancelled when it fails or the channel closes.
 */
package unnamed

import android.util.Log
import android.bluetooth.BluetoothAdapter
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun ProducerScope<UseCaseResult<Int>>.connectGatt(
  controller: ConnectionMonitor,
  deviceAddress: TransferParam
) {
  val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress.bluetoothAddress)

  // Transport 1 maps to CLASSIC and 2 to LE_AUDIO; any other value, such as 3, is logged and falls
  // back to CLASSIC.
  val transportType = when (deviceAddress.transport) {
    1 -> TransportType.CLASSIC
    2 -> TransportType.LE_AUDIO
    else -> {
      ViennaUseCase.Log.d(controller.getTag(), "Unknown transport type: ${deviceAddress.transport}, defaulting to CLASSIC")
      TransportType.CLASSIC
    }
  }

  val config = PairingRequest(transportType, deviceAddress.mtuSize)

  // Close an existing GATT connection first and wait for its state to settle
  if ((controller.gattConnector as BluetoothGattTransport).gatt?.device != null) {
    (controller.gattConnector as BluetoothGattTransport).disconnect(null)
    (controller.gattConnector as BluetoothGattTransport).connectionState.first { it !is ConnectedState && it !is NotificationsEnabledState }
  }

  // Each connection-state change goes to a handler that reports results through this producer's
  // channel.
  val stateJob = launch {
    controller.gattConnector.connectionState.collect(ConnectionStateHandler(deviceAddress, controller, TransferOutcomeCollector(this@connectGatt)))
  }
  val taskJob = launch {
    val receiver = GattDataReceiver()
    receiver.controller = controller
    receiver.params = deviceAddress
    receiver.callback = this@connectGatt
    // Null payloads are dropped before the receiver sees them, and the receiver sends its results
    // to the same channel.
    controller.gattConnector.receivedData.filterNotNull().collect(receiver)
  }

  val initiateResult = (controller.gattConnector as BluetoothGattTransport).connect(device, config)

  // A failed start sends one Fail result and stops both collectors, but the channel itself is not
  // closed here.
  if (initiateResult is FailureResult) {
    ViennaUseCase.Log.d(controller.getTag(), "Failed to initiate GATT connection: " + initiateResult.message)
    send(UseCaseResult.Fail())
    stateJob.cancel()
    taskJob.cancel()
  }
  // Closing or cancelling the channel cancels both collectors. A channel accepts only one such
  // handler.
  invokeOnClose {
    stateJob.cancel()
    taskJob.cancel()
  }
}
