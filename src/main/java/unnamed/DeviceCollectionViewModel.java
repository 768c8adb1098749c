/*
 * Builds the list of saved devices shown on resume and marks which entry is the connected one.
 * onResume launches LoadDevicesCoroutine in the view model's scope. The coroutine reads devices
 * from LoadDeviceListUseCase's repository, turns each into an ActionEvent with its image URL,
 * mapped colour value and default values for missing data, and then sets each entry's connected
 * flag by comparing its address with the device from LoadConnectedDeviceInfoUseCase. The finished
 * list is posted through devicesLive, which is the same object as devicesObservable. The coroutine
 * body never suspends, so a load runs to completion in one step.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class DeviceCollectionViewModel extends ViewModel implements DefaultLifecycleObserver {
    /**
     * The same instance as devicesLive, exposed for observers.
     */
    public final MutableLiveData<List<ActionEvent>> devicesObservable;
    public final MutableLiveData<List<ActionEvent>> devicesLive;
    public final LoadDeviceListUseCase loadDeviceListUseCase;
    public final LoadConnectedDeviceInfoUseCase loadConnectedDeviceInfoUseCase;

    public DeviceCollectionViewModel(LoadDeviceListUseCase loadDeviceListUseCase,
            LoadConnectedDeviceInfoUseCase loadConnectedDeviceInfoUseCase) {
        Intrinsics.checkNotNullParameter(loadDeviceListUseCase, "loadDeviceListUseCase");
        Intrinsics.checkNotNullParameter(loadConnectedDeviceInfoUseCase, "loadConnectedDeviceInfoUseCase");
        this.loadDeviceListUseCase = loadDeviceListUseCase;
        this.loadConnectedDeviceInfoUseCase = loadConnectedDeviceInfoUseCase;
        MutableLiveData<List<ActionEvent>> mutableLiveData = new MutableLiveData<>();
        this.devicesLive = mutableLiveData;
        this.devicesObservable = mutableLiveData;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        // A new load starts on every resume, so returning to the screen refreshes the list.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadDevicesCoroutine(null), 3);
    }

    @DebugMetadata(c = "unnamed.DeviceCollectionViewModel$onResume$1", f =
            "DeviceCollectionViewModel.kt", l = {}, m = "invokeSuspend")
    final class LoadDevicesCoroutine extends SuspendLambda implements Function2<CoroutineScope,
            Continuation<? super Unit>, Object> {
        LoadDevicesCoroutine(Continuation<? super LoadDevicesCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            // Runs the body straight away on a fresh instance and returns Unit.
            LoadDevicesCoroutine coroutine = new LoadDevicesCoroutine((Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Every start gets a fresh instance. The value passed as obj is not used.
            return (Continuation<Unit>) (Continuation) new LoadDevicesCoroutine((Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows the failure if the coroutine was resumed with one.
            ResultKt.throwOnFailure(obj);
            LoadDeviceListUseCase loadDeviceListUseCase = DeviceCollectionViewModel.this.loadDeviceListUseCase;
            List<BeatsDeviceApi> devices = loadDeviceListUseCase.repository.getDevices();
            // The initial capacity is the device count, or 10 if devices is not a Collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(devices, 10));
            Iterator<BeatsDeviceApi> it = devices.iterator();
            while (it.hasNext()) {
                BeatsDeviceApi beatsDevice = it.next();
                String imageUrl = loadDeviceListUseCase.repository.getImageUrl(beatsDevice.getProductId(), beatsDevice.getDeviceColor());
                int map = loadDeviceListUseCase.colorMapper.map(beatsDevice.getProductId());
                // The connected device is looked up again for each entry. The flag taken from it
                // is the same for every entry and is replaced by the address comparison below
                // unless execute throws.
                BeatsDeviceApi connectedDevice = loadDeviceListUseCase.connectionManager.getConnectedDevice();
                String firmwareVersion = beatsDevice.getFirmwareVersionFriendly();
                // A device without a friendly firmware version gets "7.0.2", the same default
                // FakeDeviceEditViewModel uses; one whose record holds no battery level (the saved
                // record keeps none) gets 50, the level a new fake device starts with.
                arrayList.add(new ActionEvent(beatsDevice.getBluetoothAddress(), beatsDevice.getProductId(), beatsDevice.getDeviceName(), beatsDevice.getDeviceColor(), firmwareVersion != null ? firmwareVersion : "7.0.2", connectedDevice != null ? connectedDevice.isConnected() : false, imageUrl, map, beatsDevice.getType(), beatsDevice.getBatteryLevel() != 0 ? beatsDevice.getBatteryLevel() : 50, beatsDevice.getProductName()));
            }
            // Mark the entry whose address matches the connected device
            try {
                // If execute throws IllegalArgumentException, the flags from the first pass are
                // kept as they were.
                ActionEvent connectedDeviceInfo = DeviceCollectionViewModel.this.loadConnectedDeviceInfoUseCase.execute();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ActionEvent deviceInfo = (ActionEvent) it2.next();
                    // Every entry is overwritten: with addresses A and B and a connected address
                    // of B, A becomes false and B true. areEqual is null-safe, so two null
                    // addresses count as a match.
                    deviceInfo.connected = Intrinsics.areEqual(deviceInfo.address,
                            connectedDeviceInfo.address);
                }
            } catch (IllegalArgumentException ignored) {
            }
            // setValue must run on the main thread, and viewModelScope dispatches on Main, so the
            // coroutine can call it directly.
            DeviceCollectionViewModel.this.devicesLive.setValue(arrayList);
            return Unit.INSTANCE;
        }
    }
}
