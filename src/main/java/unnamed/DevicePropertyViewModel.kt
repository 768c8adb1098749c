package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent

/**
 * The v5 device-properties screen's view model (DevicePropertyActivity): reads the connected device's
 * stored properties from the v5 property store.
 */
class DevicePropertyViewModel : ViewModel(), KoinComponent {
    val tag = "vienna_" + DevicePropertyViewModel::class.java.simpleName

    private val repository = getKoin().get<PropertyRepository>(PropertyRepository::class) as DevicePropertyRepository

    /** The stored record of the connected device, null while none is connected. */
    val dataStore: Flow<DeviceWithProperties?> =
        repository.queryPropertyState(Property.CONNECTION_STATE, ConnectionState.CONNECTED).map { it as DeviceWithProperties? }

    /** Start while a device is connected, stop while none is: the screen observes its properties only then. */
    val uiState: StateFlow<LifecycleSignal> =
        dataStore.map { if (it != null) StartSignal() else StopSignal.INSTANCE }
            .stateIn(viewModelScope, SharingStarted.Eagerly, StopSignal.INSTANCE)

    companion object {
        /** The stored property of the device with this address, null while it is not stored. */
        fun observeProperty(viewModel: DevicePropertyViewModel, address: String, property: Property): Flow<DeviceProperty?> =
            @Suppress("UNCHECKED_CAST")
            (flowFrom(QueryRowsMapper(viewModel.repository.database.observeProperty(address, property), null, 3)) as Flow<DeviceProperty?>)
    }
}
