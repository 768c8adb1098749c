/*
 * Publishes the paired devices through a LiveData as a staged result: a loading event first, then
 * either a success event carrying the mapped and sorted device list or an error event with no
 * data. Each device from the repository becomes a record holding its address, name, resolved
 * image, last connection time, connection state and coordinates as strings.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

public final class DeviceListLoader extends ViewModel {
    public PairedDevicesLoader deviceRepository;
    public DeviceIconResolver deviceMapper;
    public MutableLiveData resultObserver;
    public MutableLiveData loadObserver;

    /**
     * LiveData.setValue may only be called on the main thread, so this method must run there.
     */
    public final void loadDevices() {
        MutableLiveData results = this.resultObserver;

        try {
            results.setValue(new ErrorEvent(ErrorLevel.LOADING, (Object) null, 4));

            Iterable deviceList = deviceRepository.loadPairedDevices();
            // collectionSizeOrDefault gives the exact size when the iterable is a Collection and
            // 10 otherwise; it only sets the initial capacity.
            int capacity = CollectionsKt.collectionSizeOrDefault(deviceList, 10);
            ArrayList devicesInfo = new ArrayList(capacity);
            Iterator iterator = deviceList.iterator();

            while (iterator.hasNext()) {
                BeatsDeviceApi beatsDevice = (BeatsDeviceApi) iterator.next();
                String address = beatsDevice.getBluetoothAddress();
                // A null address or name throws here, and the catch below turns that into an error
                // event for the whole load instead of skipping the device.
                address.getClass();

                String name = beatsDevice.getDeviceName();
                name.getClass();

                Object imageUrl = this.deviceMapper.resolve(beatsDevice);

                FindMyDebugDevice tj = new FindMyDebugDevice();
                tj.bluetoothAddress = address;
                tj.deviceName = name;
                tj.imageUrl = imageUrl;
                tj.productLastTimeConnected = beatsDevice.getLastTimeConnected();
                tj.connectionState = beatsDevice.getConnectionState();
                // A missing coordinate stays null rather than becoming the string "null".
                tj.latitude = Objects.toString(beatsDevice.getLatitude(), null);
                tj.longitude = Objects.toString(beatsDevice.getLongitude(), null);

                VarHandle.storeStoreFence();
                devicesInfo.add(tj);
            }

            List devices = CollectionsKt.sortedWith(devicesInfo, new FileNameComparator(13));
            results.setValue(new ErrorEvent(ErrorLevel.SUCCESS, devices, 4));
        } catch (Exception e) {
            results.setValue(new ErrorEvent(ErrorLevel.ERROR, (Object) null, 2));
        }

    }
}
