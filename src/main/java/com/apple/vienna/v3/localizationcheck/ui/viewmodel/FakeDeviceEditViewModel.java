/*
 * Holds the state of the screen that edits a fake device, with use cases for loading products,
 * updating the device info, connecting and disconnecting. Each result is published through a
 * MutableLiveData. Every *Observable field refers to the same object as its *Live counterpart, so
 * writes to one are seen through the other. The constructor builds a default DeviceInfo with a
 * random address, and c passes a new InitCoroutine for this model to d.d_2.e.
 */
package com.apple.vienna.v3.localizationcheck.ui.viewmodel;

import android.support.v4.media.a_2;

import androidx.activity.h_2;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.beats.BeatsBase;

import coroutine.InitCoroutine;

import fakedevice.ConnectFakeDeviceUseCase;
import fakedevice.DisconnectFakeDeviceUseCase;
import fakedevice.LoadProductListUseCase;
import fakedevice.UpdateFakeDeviceInfoUseCase;

import i.f_2;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import model.DeviceInfo;

import product.ProductItem;

public final class FakeDeviceEditViewModel extends ViewModel implements DefaultLifecycleObserver {
    public final UpdateFakeDeviceInfoUseCase updateFakeDeviceInfoUseCase;
    public final ConnectFakeDeviceUseCase connectFakeDeviceUseCase;
    public final DisconnectFakeDeviceUseCase disconnectFakeDeviceUseCase;
    /**
     * The *Live fields are the ones written. The matching *Observable fields below hold the same
     * instances.
     */
    public final MutableLiveData<Integer> statusLive;
    public final MutableLiveData<List<ProductItem>> productsLive;
    public final MutableLiveData<DeviceInfo> deviceInfoLive;
    public final MutableLiveData<Boolean> updatedLive;
    public final MutableLiveData<Boolean> connectedLive;
    public final MutableLiveData<Boolean> disconnectedLive;
    public final MutableLiveData<Integer> statusObservable;
    public final MutableLiveData<List<ProductItem>> productsObservable;
    public final MutableLiveData<DeviceInfo> deviceInfoObservable;
    public final MutableLiveData<Boolean> updatedObservable;
    public final MutableLiveData<Boolean> connectedObservable;
    public final MutableLiveData<Boolean> disconnectedObservable;
    public final LoadProductListUseCase loadProductListUseCase;

    public boolean changed;

    /**
     * Starts as the default device built in the constructor.
     */
    public DeviceInfo deviceInfo;

    public FakeDeviceEditViewModel(LoadProductListUseCase loadProductListUseCase,
            UpdateFakeDeviceInfoUseCase updateFakeDeviceInfoUseCase, ConnectFakeDeviceUseCase connectFakeDeviceUseCase,
            DisconnectFakeDeviceUseCase disconnectFakeDeviceUseCase) {
        // Each check throws NullPointerException naming the parameter if it is null.
        Intrinsics.checkNotNullParameter(loadProductListUseCase, "loadProductListUseCase");
        Intrinsics.checkNotNullParameter(updateFakeDeviceInfoUseCase, "updateFakeDeviceInfoUseCase");
        Intrinsics.checkNotNullParameter(connectFakeDeviceUseCase, "connectFakeDeviceUseCase");
        Intrinsics.checkNotNullParameter(disconnectFakeDeviceUseCase, "disconnectFakeDeviceUseCase");
        this.loadProductListUseCase = loadProductListUseCase;
        this.updateFakeDeviceInfoUseCase = updateFakeDeviceInfoUseCase;
        this.connectFakeDeviceUseCase = connectFakeDeviceUseCase;
        this.disconnectFakeDeviceUseCase = disconnectFakeDeviceUseCase;
        this.statusLive = new MutableLiveData<>();
        this.productsLive = new MutableLiveData<>();
        this.deviceInfoLive = new MutableLiveData<>();
        this.updatedLive = new MutableLiveData<>();
        this.connectedLive = new MutableLiveData<>();
        this.disconnectedLive = new MutableLiveData<>();
        // These are plain reference copies, not separate LiveData objects.
        this.statusObservable = this.statusLive;
        this.productsObservable = this.productsLive;
        this.deviceInfoObservable = this.deviceInfoLive;
        this.updatedObservable = this.updatedLive;
        this.connectedObservable = this.connectedLive;
        this.disconnectedObservable = this.disconnectedLive;
        // Six random upper-case hex groups joined by ':' form the fake device's address
        String str = "";
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                str = f_2.a(str, ":");
            }
            StringBuilder builder = a_2.a(str);
            Random.Default companion = Random.Default;
            // Each group is two hex digits: the value is below 256, and the extra 0x100 bit keeps
            // a leading zero before it is cut off.
            String hexString = Integer.toHexString(Random.defaultRandom.nextInt(256) | 0x100).substring(1);
            Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(value)");
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            // A fixed locale keeps the case mapping independent of the device's locale. For
            // example, 10 | 0x100 = 266 gives "10a", which is cut to "0a" and upper-cased here to
            // "0A".
            String upperCase = hexString.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            str = builder.append(upperCase).toString();
        }
        // Only the generated address varies between new models. Every other argument is a fixed
        // value.
        this.deviceInfo = new DeviceInfo(str, 8195, "Beats", -1, "7.0.2", false, null, -1, BeatsBase.DeviceType.BCD, 50);
    }

    @Override
    public final void c(LifecycleOwner lifecycleOwner) {
        // Each call starts a new InitCoroutine holding this model.
        d.d_2.e(h_2.d(this), null, new InitCoroutine(this, null), 3);
    }
}
