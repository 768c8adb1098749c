/*
 * Coroutine body that hands its log list to LogsController.storeLogs, which inserts the whole list
 * through the BeatsLogDao in one call.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import com.apple.vienna.v4.coreutil.model.data.BeatsLog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stores the captured log records in the log database.
 */
public final class StoreLogsCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArrayList<BeatsLog> logs;
    public final LogsController controller;

    public StoreLogsCoroutine(ArrayList<BeatsLog> logs, LogsController controller, Continuation<?> continuation) {
        this.logs = logs;
        this.controller = controller;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The insert is a plain call with no suspension, so it blocks the launching dispatcher's
        // thread until it returns.
        controller.storeLogs(logs);
        return Unit.INSTANCE;
    }
}
