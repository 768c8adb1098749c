/*
 * Receives Android GATT callbacks for one BluetoothGattTransport and turns them into changes of
 * its shared state: the connection state flow, the write-completion condition, the receive buffer
 * and the chosen characteristics. Every callback first drops events whose gatt is not the
 * transport's current one, so callbacks from a closed connection change nothing. A successful
 * connect publishes ConnectedState and starts service discovery. Discovery picks characteristics
 * from the transport's config and writes the client configuration descriptor, and a successful
 * descriptor write moves the state to NotificationsEnabledState. Incoming non-empty values go to
 * handleNotification, and write completions or disconnects wake writers waiting on writeDone.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class GattCallbackHandler extends BluetoothGattCallback {
	
	public final BluetoothGattTransport transport;

	public GattCallbackHandler(BluetoothGattTransport transport) {
		this.transport = transport;
	}

	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		if (!gatt.equals(this.transport.gatt)) {
			return;
		}
		// In this older callback form the bytes are read from the characteristic itself, and null
		// or empty values are ignored.
		byte[] value = characteristic.getValue();
		if (value != null) {
			BluetoothGattTransport transport = this.transport;
			if (value.length == 0) {
				return;
			}
			BluetoothGattTransport.handleNotification(transport, value);
		}
	}

	@Override
	public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value,
			int status) {
		if (!gatt.equals(transport.gatt)) {
			return;
		}
		// Status 0 is GATT_SUCCESS; a failed read is dropped without changing the connection
		// state.
		if (status == 0) {
			if (value.length == 0) {
				return;
			}
			BluetoothGattTransport.handleNotification(transport, value);
		}
	}

	@Override
	public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		if (!Intrinsics.areEqual(gatt, this.transport.gatt)) {
			return;
		}
		// Condition.signal requires holding the condition's lock, so writePending is checked and
		// cleared under stateLock together with the signal.
		this.transport.stateLock.lock();
		try {
			BluetoothGattTransport transport = this.transport;
			// Wake up the writer waiting for this write to complete
			if (transport.writePending) {
				transport.writePending = false;
				transport.writeDone.signal();
			}
		} finally {
			this.transport.stateLock.unlock();
		}
	}

	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (!Intrinsics.areEqual(gatt, this.transport.gatt)) {
			return;
		}
		// newState 2 is STATE_CONNECTED and 0 is STATE_DISCONNECTED; the connecting and
		// disconnecting states are ignored.
		if (newState != 0) {
			if (newState != 2) {
				return;
			}
			if (status == 0 && gatt != null) {
				MutableStateFlow connectionState = this.transport.mutableConnectionState;
				ConnectedState connected = new ConnectedState();
				connected.gatt = gatt;
				connectionState.setValue(connected);
				// The discovery result arrives in onServicesDiscovered, which continues the setup.
				gatt.discoverServices();
				return;
			}
			MutableStateFlow connectionState = this.transport.mutableConnectionState;
			ErrorState error = new ErrorState(StringUtils.appendStatus(status, "Connection failed: status "));
			connectionState.setValue(error);
			return;
		}
		// On disconnect the gatt is closed and dropped, and the buffered and last received data
		// are cleared before DisconnectedState is published, so observers of that state see no
		// stale data.
		if (gatt != null) {
			gatt.close();
		}
		this.transport.gatt = null;
		this.transport.receiveBuffer.clear();
		this.transport.mutableReceived.setValue(null);
		this.transport.stateLock.lock();
		try {
			// Release any writer still waiting, the connection is gone
			BluetoothGattTransport transport = this.transport;
			transport.writePending = false;
			// signalAll wakes every writer blocked on writeDone, not just one, since none of their
			// writes can complete now.
			transport.writeDone.signalAll();
		} finally {
			this.transport.stateLock.unlock();
		}
		MutableStateFlow connectionState = this.transport.mutableConnectionState;
		connectionState.setValue(DisconnectedState.INSTANCE);
	}

	@Override
	public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		if (!Intrinsics.areEqual(gatt, this.transport.gatt)) {
			return;
		}
		if (status == 0) {
			// The state only advances from ConnectedState, so an ErrorState or DisconnectedState
			// published in the meantime is not overwritten.
			if (this.transport.mutableConnectionState.getValue() instanceof ConnectedState) {
				MutableStateFlow connectionState = this.transport.mutableConnectionState;
				connectionState.setValue(NotificationsEnabledState.INSTANCE);
			}
			return;
		}
		MutableStateFlow connectionState = this.transport.mutableConnectionState;
		ErrorState error = new ErrorState(StringUtils.appendStatus(status, "Descriptor write failed with status "));
		connectionState.setValue(error);
	}

	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (!Intrinsics.areEqual(gatt, this.transport.gatt)) {
			return;
		}
		BluetoothGattDescriptor descriptor = null;
		if (status == 0) {
			if (gatt != null) {
				BluetoothGattTransport transport = this.transport;
				UUID clientConfigUuid = BluetoothGattTransport.clientConfigUuid;
				var config = transport.config;
				configure: {
					// LeAudioB2pConfig uses separate characteristics for notifications and for
					// writes, both from one service; a missing service or notify characteristic
					// falls through to the configuration error.
					if (config instanceof LeAudioB2pConfig) {
						LeAudioB2pConfig b2pConfig = (LeAudioB2pConfig) config;
						BluetoothGattService service = gatt.getService(b2pConfig.serviceUuid);
						if (service != null) {
							transport.notifyCharacteristic = service.getCharacteristic(b2pConfig.readCharacteristicUuid);
							transport.writeCharacteristic = service.getCharacteristic(b2pConfig.writeCharacteristicUuid);
							if (transport.notifyCharacteristic != null) {
								gatt.setCharacteristicNotification(transport.notifyCharacteristic, true);
								BluetoothGattCharacteristic notifyCharacteristic = transport.notifyCharacteristic;
								if (notifyCharacteristic != null) {
									descriptor = notifyCharacteristic.getDescriptor(clientConfigUuid);
								}
								// Writing ENABLE_NOTIFICATION_VALUE to the client configuration
								// descriptor turns on notifications at the peer; its completion
								// arrives in onDescriptorWrite.
								if (descriptor != null) {
									gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
									return;
								}
								return;
							}
						}
					} else if (config instanceof PairingRequest) {
						PairingRequest request = (PairingRequest) config;
						UUID serviceUuid = request.serviceUuid;
						BluetoothGattService service = gatt.getService(serviceUuid);
						if (service == null) {
							// Try the fallback service, or the alternate one if the fallback was already requested
							UUID otherServiceUuid = PairingRequest.FALLBACK_SERVICE_UUID;
							if (Intrinsics.areEqual(serviceUuid, otherServiceUuid)) {
								otherServiceUuid = PairingRequest.ALTERNATE_SERVICE_UUID;
							}
							service = gatt.getService(otherServiceUuid);
							if (service == null) {
								break configure;
							}
						}
						// One characteristic serves for both reading and writing, and it is
						// enabled for indications rather than notifications.
						BluetoothGattCharacteristic characteristic = service.getCharacteristic(request.characteristicUuid);
						if (characteristic != null) {
							transport.notifyCharacteristic = characteristic;
							transport.writeCharacteristic = characteristic;
							gatt.setCharacteristicNotification(characteristic, true);
							BluetoothGattDescriptor indicationDescriptor = characteristic.getDescriptor(clientConfigUuid);
							if (indicationDescriptor != null) {
								gatt.writeDescriptor(indicationDescriptor, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
								return;
							}
							return;
						}
					} else if (config != null) {
						// An unknown config type throws (the when over the config's kinds has no
						// branch for it). A null config falls through to the error below.
						InlinedLibraryCode.unreachable();
						return;
					}
				}

				// Reached when the needed service or characteristic is missing, or when the config
				// is null.
				MutableStateFlow connectionState = transport.mutableConnectionState;
				ErrorState error = new ErrorState("Failed to configure characteristics");
				connectionState.setValue(error);
				return;
			}
			return;
		}
		// A failed discovery becomes an ErrorState built from the message and the status.
		MutableStateFlow connectionState = this.transport.mutableConnectionState;
		ErrorState error = new ErrorState(StringUtils.appendStatus(status, "Service discovery failed: status "));
		connectionState.setValue(error);
	}

	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
		if (!gatt.equals(transport.gatt)) {
			return;
		}
		if (value.length == 0) {
			return;
		}
		BluetoothGattTransport.handleNotification(transport, value);
	}
}
