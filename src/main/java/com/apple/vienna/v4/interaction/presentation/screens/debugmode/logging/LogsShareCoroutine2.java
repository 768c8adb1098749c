/*
 * Share step body: sends the product details as a single JSON string extra in the service's
 * intent, without suspending.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.Intent;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Share step: hands the connected product's details to the receiving app.
 */
public final class LogsShareCoroutine2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LogsProviderService service;

    public LogsShareCoroutine2(LogsProviderService service, Continuation<?> continuation) {
        this.service = service;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Intent intent = service.createRemoteLogsIntent();
        // buildBeatsData is given the service itself; Gson writes the returned object's fields,
        // and a null return goes out as the string null.
        intent.putExtra("INTENT_EXTRA_BEATS_DATA", new Gson().toJson(service.buildBeatsData(service)));
        service.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
