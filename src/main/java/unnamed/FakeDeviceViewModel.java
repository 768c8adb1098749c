package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.coreutil.model.data.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The fake device being edited (FakeDeviceEditFragment): a new one has a random address, product
 * 8195, the name "Beats", firmware 7.0.2, the BCD protocol and battery 50, as v3's
 * FakeDeviceEditViewModel made it. Saving keeps it in the device catalogue (vienna.json); connecting saves it
 * and hands it to the fake-device connect (DeviceConnector), which makes it the active device.
 */
public final class FakeDeviceViewModel extends ViewModel implements DefaultLifecycleObserver {
    public final Context context;
    public final LiveDataSource deviceLiveData = new LiveDataSource();
    public final LiveDataSource productOptionsLiveData = new LiveDataSource();
    public final LiveDataSource connectionModeLiveData = new LiveDataSource();
    public final LiveDataSource batteryLevelLiveData = new LiveDataSource();
    public final LiveDataSource deviceNameLiveData = new LiveDataSource();
    public final LiveDataSource navigationLiveData = new LiveDataSource();
    public ActionEvent deviceInfo;
    public boolean hasDeviceInfo;
    public ProductSource productSource;
    public int selectedProduct;

    public FakeDeviceViewModel(Context context) {
        this.context = context;
        this.productSource = new ProductSource();
        this.productSource.repository = DeviceCatalog.getRepository(context);
        // Six random colon-separated hex parts form the fake device address.
        String address = "";
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                address = address.concat(":");
            }
            address = address.concat(Integer.toHexString(random.nextInt()).toUpperCase(Locale.US));
        }
        this.deviceInfo = new ActionEvent(address, 8195, "Beats", -1, "7.0.2", false, null, -1, BeatsBase.AdapterType.BCD, 50, "Beats");
    }

    /** Loads the products (with the unsupported entry last) and shows the device's fields. */
    @Override
    public void onCreate(LifecycleOwner owner) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2<CoroutineScope, Continuation<? super Unit>, Object>)
                (scope, continuation) -> ProductListLoadCoroutineKt.loadProductList(this, (Continuation<? super Unit>) continuation), 3);
        batteryLevelLiveData.setValue(deviceInfo.batteryLevel);
    }

    public void selectProduct(int index) {
        selectedProduct = index;
    }

    /**
     * Takes the entered name and battery level with the selected product; an empty name is refused
     * (the name field shows the error) and nothing changes. Returns whether the device was kept.
     */
    public boolean save(String name, int batteryLevel) {
        if (TextUtils.isEmpty(name) || TextUtils.getTrimmedLength(name) == 0) {
            deviceNameLiveData.setValue(Boolean.FALSE);
            return false;
        }
        deviceNameLiveData.setValue(Boolean.TRUE);
        List<ProductInfo> products = (List<ProductInfo>) productOptionsLiveData.getValue();
        ProductInfo product = products == null || products.isEmpty() ? null : products.get(selectedProduct);
        int productId = product != null ? product.productId : deviceInfo.productId;
        String productName = product != null ? product.productName : deviceInfo.productName;
        BeatsBase.AdapterType type = product != null ? product.protocol : deviceInfo.deviceType;
        deviceInfo = new ActionEvent(deviceInfo.address, productId, name, deviceInfo.color, deviceInfo.version, deviceInfo.connected,
                deviceInfo.imageKey, deviceInfo.productImage, type, batteryLevel, productName);
        BeatsDevice device = new BeatsDevice(productId, name, deviceInfo.address, null, null, null, deviceInfo.version, deviceInfo.version,
                deviceInfo.color, type, new ArrayList(), new ArrayList());
        device.setBatteryLevel(batteryLevel);
        DeviceCatalog.create(context).saveDevice(device);
        deviceLiveData.setValue(deviceInfo);
        return true;
    }

    /** Saves, then connects the device through the fake controller; the screen goes back once it is saved. */
    public void saveAndConnect(String name, int batteryLevel) {
        if (!save(name, batteryLevel)) {
            return;
        }
        ActionEvent event = deviceInfo;
        DeviceConnector connector = new DeviceConnector(context, ConnectionManager.getInstance(context), DeviceCatalog.create(context));
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, (Function2<CoroutineScope, Continuation<? super Unit>, Object>)
                (scope, continuation) -> {
                    Object connected = connector.connect(event, (Continuation<? super Boolean>) continuation);
                    // A connect that finished without suspending reports its result at once.
                    if (connected instanceof Boolean) {
                        connectionModeLiveData.postValue(connected);
                    }
                    return connected;
                }, 3);
        navigationLiveData.setValue(Boolean.TRUE);
    }

    /** Saves and goes back to the collection. */
    public void saveAndClose(String name, int batteryLevel) {
        if (save(name, batteryLevel)) {
            navigationLiveData.setValue(Boolean.TRUE);
        }
    }
}
