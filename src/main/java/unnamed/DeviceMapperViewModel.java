/*
 * Turns stored device records and live device objects into ProductFind entries for display, and
 * starts a coroutine that refreshes the device list. Both mappers apply the same rule for the
 * connection state shown. Both build a map position only when latitude and longitude are both
 * present, and both take the product image from the product id through shapeMapper. Only the
 * stored-record mapper can flag a connected device as loading its location. A failure raised by
 * the launch call is reported as an ERROR event on devicesLive.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.apple.vienna.mapkit.LatLng;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v5.data.database.Property;
import com.apple.vienna.v5.data.models.DeviceWithProperties;

import java.util.ArrayList;
import java.util.Objects;

public final class DeviceMapperViewModel extends ViewModel implements Authenticator {

    public CardSettings deviceRepository;
    public PairedDevicesLoader deviceMapper;
    public DeviceIconResolver propertyMapper;
    public DeviceProductResolver shapeMapper;
    public Lazy lazyProducts;
    public StateLiveData deviceList;

    public StateLiveData errorEvents;
    public StateLiveData selectedDevice;
    public StateLiveData updateState;
    public StateLiveData navigation;
    public StateLiveData connectionStatus;
    public StateLiveData pairing;
    public StateLiveData loading;

    public String deviceAddress;

    // The streams the Find My screen observes: the Koin definition creates each LiveData holder and
    // stores it under two names (devicesLive and devices, and so on).
    public MutableLiveData devicesLive;
    public MutableLiveData propertiesLive;
    public MutableLiveData shapeLive;
    public MutableLiveData loadLive;
    public MutableLiveData devices;
    public MutableLiveData properties;
    public MutableLiveData shape;
    public MutableLiveData load;
    public Lazy cacheLazy;
    public String tag;
    // Whether a network is there; the screen sets it when it is created.
    public final MutableStateFlow deviceState = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    public final ProductFind mapDevice(DeviceWithProperties deviceWithProperties, boolean loadLocation) {
        // getClass() here acts as a null check, throwing before any property is read.
        deviceWithProperties.getClass();
        ConnectionState connectionState = ConnectionState.NOT_CONNECTED;
        // Missing properties fall back to defaults: NOT_CONNECTED, ACTIVE, a last connect time of
        // 0, and a product id and color of 0.
        ConnectionState reportedState = deviceWithProperties.getValue(Property.CONNECTION_STATE, connectionState);
        BeatsDevice.ActiveState active = BeatsDevice.ActiveState.ACTIVE;
        boolean isActive = deviceWithProperties.getValue(Property.ACTIVE_SOURCE, active).ordinal() == active.ordinal();
        Objects.toString(reportedState);
        ConnectionState connected = ConnectionState.CONNECTED;
        // Only an active, connected device counts as connected.
        if (reportedState == connected && isActive) {
            connectionState = connected;
        }
        String bluetoothAddress = deviceWithProperties.getBluetoothAddress();
        String name = (String) deviceWithProperties.getValue(Property.NAME);
        long lastTimeConnected = ((Number) deviceWithProperties.getValue(Property.LAST_TIME_CONNECTED, 0L)).longValue();
        Double latitude = (Double) deviceWithProperties.getValue(Property.LATITUDE);
        Double longitude = (Double) deviceWithProperties.getValue(Property.LONGITUDE);
        LatLng latLng = (latitude == null || longitude == null) ? null : new LatLng(latitude.doubleValue(), longitude.doubleValue());
        DeviceIconResolver deviceIconResolver = this.propertyMapper;
        deviceIconResolver.getClass();
        int intValue = ((Number) deviceWithProperties.getValue(Property.PRODUCT_ID, 0)).intValue();
        int intValue2 = ((Number) deviceWithProperties.getValue(Property.COLOR, 0)).intValue();
        DeviceCatalog deviceCatalog = deviceIconResolver.repository;
        // The icon is the catalog's color name for the product id and color pair when it has one,
        // and otherwise the product's drawable id boxed as an Integer, so icon can hold either
        // type; getColorName is called twice when it hits.
        Object icon = deviceCatalog.getColorName(intValue, intValue2) != null ? deviceCatalog.getColorName(intValue, intValue2) : Integer.valueOf(deviceIconResolver.drawableProvider.getProductImage(intValue));
        DeviceProductResolver deviceProductResolver = this.shapeMapper;
        deviceProductResolver.getClass();
        int productImage = deviceProductResolver.drawableProvider.getProductImage(((Number) deviceWithProperties.getValue(Property.PRODUCT_ID, 0)).intValue());
        ProductFind productFind = new ProductFind(bluetoothAddress, name, connectionState, lastTimeConnected, latLng, icon, productImage);
        // A device is flagged as loading its location only when it is shown as connected and the
        // caller passed true.
        if (connectionState == connected && loadLocation) {
            productFind.loadingLocation = true;
        }
        return productFind;
    }

    public final ProductFind mapManagedDevice(BeatsDeviceApi device) {
        ConnectionState connectionState = device.getConnectionState();
        connectionState.getClass();
        boolean activeSource = device.isActiveSource();
        Objects.toString(connectionState);
        ConnectionState connected = ConnectionState.CONNECTED;
        // NOT_CONNECTED is shown unless the device reports CONNECTED and is the active source; a
        // connected device that is not active, for example, shows NOT_CONNECTED.
        ConnectionState displayedState = (connectionState != connected || !activeSource) ? ConnectionState.NOT_CONNECTED : connected;
        String bluetoothAddress = device.getBluetoothAddress();
        bluetoothAddress.getClass();
        String name = device.getDeviceName();
        long lastTimeConnected = device.getLastTimeConnected();
        Double latitude = device.getLatitude();
        Double longitude = device.getLongitude();
        LatLng latLng = (latitude == null || longitude == null) ? null : new LatLng(latitude.doubleValue(), longitude.doubleValue());
        // Unlike mapDevice, the icon choice is left to resolveIcon, and loadingLocation is never
        // set.
        Object icon = this.propertyMapper.resolveIcon(device);
        DeviceProductResolver shapeMapper = this.shapeMapper;
        shapeMapper.getClass();
        int productImage = shapeMapper.drawableProvider.getProductImage(device.getProductId());
        return new ProductFind(bluetoothAddress, name, displayedState, lastTimeConnected, latLng, icon, productImage);
    }

    public final void refreshDevices(boolean loadLocation) {
        try {
            // Each refresh starts with a new empty list and passes loadLocation through to the
            // coroutine.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new DeviceListSyncCoroutine(new ArrayList(), this, loadLocation, null), 3);
        } catch (Exception e) {
            MutableLiveData errors = this.devicesLive;
            ErrorEvent errorEvent = new ErrorEvent(ErrorLevel.ERROR, null, 2);
            errors.setValue(errorEvent);
        }
    }
}
