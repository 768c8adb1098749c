package com.apple.vienna.v3.localizationcheck.ui.viewmodel;

import androidx.activity.h_2;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.vienna.v3.managers.BeatsDevice;

import devicelist.LoadConnectedDeviceInfoUseCase;
import devicelist.LoadDeviceListUseCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import model.DeviceInfo;

/**
 * Rebuilds the device list on every resume and hands it over to the shared LiveData.
 */
public final class DeviceCollectionViewModel extends ViewModel implements DefaultLifecycleObserver {
    public final MutableLiveData<List<DeviceInfo>> devicesObservable;
    public final MutableLiveData<List<DeviceInfo>> devicesLive;
    public final LoadDeviceListUseCase loadDeviceListUseCase;
    public final LoadConnectedDeviceInfoUseCase loadConnectedDeviceInfoUseCase;

    public DeviceCollectionViewModel(LoadDeviceListUseCase loadDeviceListUseCase,
            LoadConnectedDeviceInfoUseCase loadConnectedDeviceInfoUseCase) {
        Intrinsics.checkNotNullParameter(loadDeviceListUseCase, "loadDeviceListUseCase");
        Intrinsics.checkNotNullParameter(loadConnectedDeviceInfoUseCase, "loadConnectedDeviceInfoUseCase");
        this.loadDeviceListUseCase = loadDeviceListUseCase;
        this.loadConnectedDeviceInfoUseCase = loadConnectedDeviceInfoUseCase;
        MutableLiveData<List<DeviceInfo>> mutableLiveData = new MutableLiveData<>();
        // Both fields point to the same instance, so observers of devicesObservable see every
        // value set through devicesLive.
        this.devicesLive = mutableLiveData;
        this.devicesObservable = mutableLiveData;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        // Each resume starts a new load; nothing here cancels a load that is still running.
        d.d_2.e(h_2.d(this), null, new LoadDevicesCoroutine(null), 3);
    }

    @DebugMetadata(c = "com.apple.vienna.v3.localizationcheck.ui.viewmodel.DeviceCollectionViewModel$onResume$1", f =
            "DeviceCollectionViewModel.kt", l = {}, m = "invokeSuspend")
    final class LoadDevicesCoroutine extends SuspendLambda implements Function2<CoroutineScope,
            Continuation<? super Unit>, Object> {
        LoadDevicesCoroutine(Continuation<? super LoadDevicesCoroutine> continuation) {
            super(continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            LoadDevicesCoroutine coroutine = new LoadDevicesCoroutine((Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            // The body has no suspension points, so invoke runs it to completion and returns Unit.
            coroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new LoadDevicesCoroutine((Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            LoadDeviceListUseCase loadDeviceListUseCase = DeviceCollectionViewModel.this.loadDeviceListUseCase;
            List<BeatsDevice> devices = loadDeviceListUseCase.repository.getDevices();
            ArrayList arrayList = new ArrayList(ba.e_2.B(devices));
            Iterator<BeatsDevice> it = devices.iterator();
            while (it.hasNext()) {
                BeatsDevice beatsDevice = it.next();
                String imageUrl = loadDeviceListUseCase.repository.getImageUrl(beatsDevice.getProductId(), beatsDevice.getDeviceColor());
                int map = loadDeviceListUseCase.colorMapper.map(beatsDevice.getProductId());
                // Read once per device; at this point every entry's connected flag only says
                // whether some connected device is ready, not whether it is this one.
                BeatsDevice connectedDevice = loadDeviceListUseCase.connectionManager.getConnectedDevice();
                String firmwareVersion = beatsDevice.getFirmwareVersionFriendly();
                // A device without a friendly firmware version gets "7.0.2", the same default
                // FakeDeviceEditViewModel uses.
                arrayList.add(new DeviceInfo(beatsDevice.getBluetoothAddress(), beatsDevice.getProductId(), beatsDevice.getDeviceName(), beatsDevice.getDeviceColor(), firmwareVersion != null ? firmwareVersion : "7.0.2", connectedDevice != null ? connectedDevice.isReady() : false, imageUrl, map, beatsDevice.getType(), beatsDevice.getBatteryLevel()));
            }
            // Mark the entry whose address matches the connected device
            try {
                // If execute throws IllegalArgumentException, the flags set in the loop above stay
                // as they were.
                DeviceInfo connectedDeviceInfo = DeviceCollectionViewModel.this.loadConnectedDeviceInfoUseCase.execute();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    DeviceInfo deviceInfo = (DeviceInfo) it2.next();
                    // areEqual accepts null on either side; every entry sharing the connected
                    // address is marked, so duplicates are all marked.
                    deviceInfo.connected = Intrinsics.areEqual(deviceInfo.bluetoothAddress,
                            connectedDeviceInfo.bluetoothAddress);
                }
            } catch (IllegalArgumentException ignored) {
            }
            // Runs after marking, so the list passed on carries the final flags even when execute
            // threw.
            DeviceCollectionViewModel.this.devicesLive.k(arrayList);
            return Unit.INSTANCE;
        }
    }
}
