/*
 * Coroutine body that logs one info line under the tag vienna_LogsProvider with the device's
 * product id and name, both firmware versions and the whole, left and right serial numbers.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.util.Log;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Writes the connected product's details to the log, so the next capture carries them.
 */
public final class ProductInfoCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BeatsDeviceApi device;

    public ProductInfoCoroutine(BeatsDeviceApi device, Continuation<?> continuation) {
        this.device = device;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Values are joined by string concatenation, so a getter returning null prints as null
        // rather than throwing; the device itself must be non-null.
        Log.i("vienna_LogsProvider", "product " + device.getProductId() + " " + device.getProductName()
                + " firmware " + device.getFirmwareVersion() + " (" + device.getFirmwareVersionFriendly() + ")"
                + " serial " + device.getSerialNumber() + " left " + device.getSerialNumberLeft()
                + " right " + device.getSerialNumberRight());
        return Unit.INSTANCE;
    }
}
