/*
 * Share step body: fills the service's intent with readable content URIs of the crash_files folder
 * and broadcasts it without suspending.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Share step: hands the paths of the captured log files to the receiving app.
 */
public final class LogsShareCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LogsProviderService service;

    public LogsShareCoroutine(LogsProviderService service, Continuation<?> continuation) {
        this.service = service;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Intent intent = service.createRemoteLogsIntent();
        // collectLogFiles adds to the controller's sharedFiles, which grows until release(), and
        // the extra gets a copy; a missing folder adds nothing.
        intent.putStringArrayListExtra("INTENT_EXTRA_LOG_FILES", service.getController().collectLogFiles());
        service.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
