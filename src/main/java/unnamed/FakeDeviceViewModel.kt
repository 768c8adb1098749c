package unnamed

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apple.vienna.v4.application.managers.ConnectionManager2
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The fake device being edited (FakeDeviceEditFragment); Koin builds it (DefinitionFactory kind 22)
 * with a new device: a random address, product 8195, the name "Beats", firmware 7.0.2, the BCD
 * protocol and battery 50. Saving hands the device to the configurator, which keeps it in the device
 * catalogue (vienna.json); connecting saves it and hands it to the fake-device connect
 * (DeviceConnector), which makes it the active device. Each stream is kept under two names, as the
 * definition sets them: the backing one (deviceLive...) and the one the screen observes.
 */
class FakeDeviceViewModel : ViewModel(), DefaultLifecycleObserver {
    lateinit var productSource: ProductSource
    lateinit var configurator: BeatsDeviceConfigurator
    lateinit var poster: DeviceConnector
    lateinit var stateUpdater: DeviceStateUpdater

    lateinit var deviceLive: MutableLiveData<Any?>
    lateinit var batteryLive: MutableLiveData<Any?>
    lateinit var sharingLive: MutableLiveData<Any?>
    lateinit var modeLive: MutableLiveData<Any?>
    lateinit var volumeLive: MutableLiveData<Any?>
    lateinit var eqLive: MutableLiveData<Any?>

    /** The device's fields. */
    lateinit var deviceLiveData: MutableLiveData<Any?>
    /** The products to pick from, the unsupported entry last. */
    lateinit var productOptionsLiveData: MutableLiveData<Any?>
    /** Whether the device is connected. */
    lateinit var connectionModeLiveData: MutableLiveData<Any?>
    lateinit var batteryLevelLiveData: MutableLiveData<Any?>
    /** Whether the entered name was accepted. */
    lateinit var deviceNameLiveData: MutableLiveData<Any?>
    /** Leaving the screen once the device is kept. */
    lateinit var navigationLiveData: MutableLiveData<Any?>

    lateinit var deviceInfo: ActionEvent
    @JvmField var hasDeviceInfo = false
    @JvmField var selectedProduct = 0

    /** Loads the products (with the unsupported entry last) and shows the device's fields. */
    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch { loadProductList() }
        batteryLevelLiveData.value = deviceInfo.batteryLevel
    }

    fun selectProduct(index: Int) {
        selectedProduct = index
    }

    /**
     * Takes the entered name and battery level with the selected product; an empty name is refused
     * (the name field shows the error) and nothing changes. Returns the device to keep, or null.
     */
    private fun edit(name: String, batteryLevel: Int): ActionEvent? {
        if (TextUtils.isEmpty(name) || TextUtils.getTrimmedLength(name) == 0) {
            deviceNameLiveData.value = false
            return null
        }
        deviceNameLiveData.value = true
        @Suppress("UNCHECKED_CAST")
        val product = (productOptionsLiveData.value as List<ProductInfo>?)?.getOrNull(selectedProduct)
        val old = deviceInfo
        deviceInfo = ActionEvent(old.address, product?.productId ?: old.productId, name, old.color, old.version, old.connected,
            old.imageKey, old.productImage, product?.protocol ?: old.deviceType, batteryLevel, product?.productName ?: old.productName)
        deviceLiveData.value = deviceInfo
        return deviceInfo
    }

    /**
     * Saves, then connects the device through the fake controller; the screen goes back once it is
     * saved. The connect runs on the connection manager's (the app's) scope: this view model's
     * scope ends when the screen goes back, which would cut the connect short (the device's
     * records, its connection state among them, would not all reach the device store).
     */
    fun saveAndConnect(name: String, batteryLevel: Int) {
        val event = edit(name, batteryLevel) ?: return
        viewModelScope.launch {
            configurator.configureBeats(event)
            navigationLiveData.value = true
            connectionModeLiveData.value = (poster.connectionManager as ConnectionManager2).scope.async { poster.connect(event) }.await()
        }
    }

    /** Saves and goes back to the collection. */
    fun saveAndClose(name: String, batteryLevel: Int) {
        val event = edit(name, batteryLevel) ?: return
        viewModelScope.launch {
            configurator.configureBeats(event)
            navigationLiveData.value = true
        }
    }
}
