/*
 * Collects data received over GATT for one expected device. A value is accepted only when the
 * connected GATT device's address equals params.bluetoothAddress. Its bytes then go to the client
 * of the repository's connection, and a Success(2) result is sent on the producer channel. When
 * the addresses differ, the value is logged and dropped and nothing is sent.
 */
package unnamed

import android.util.Log
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for data received over GATT
 */
class GattDataReceiver : FlowCollector<ReceivedData> {
	lateinit var controller: ConnectionMonitor
	lateinit var params: TransferParam
	lateinit var callback: ProducerScope<UseCaseResult<Int>>

	suspend fun processReceivedData(qu: ReceivedData) {

		val connectedGatt: BluetoothGatt? = (controller.transport.value as BluetoothGattTransport).gatt
		val device: BluetoothDevice? = connectedGatt?.device

		if (device?.address != params.bluetoothAddress) {
			ViennaUseCase.Log.d(
				controller.tag,
				"Ignoring received data - connected to ${device?.address ?: "null"} but expecting ${params.bluetoothAddress}"
			)
			return
		}

		ViennaUseCase.Log.d(controller.tag, "Received ${qu.bytes.size} bytes over GATT")
		val dataHandler = (controller.repository as DevicePropertyRepository).connection
		if (dataHandler != null) {
			dataHandler.client.sendRawBytes(qu.bytes)
		}

		// This is sent even when the repository has no connection and the bytes were not
		// forwarded.
		callback.channel.send(UseCaseResult.Success(2))
	}

	override suspend fun emit(value: ReceivedData) {
		processReceivedData(value)
	}
}
