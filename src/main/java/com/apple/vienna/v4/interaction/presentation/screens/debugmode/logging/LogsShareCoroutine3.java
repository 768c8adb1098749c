/*
 * Share step body: broadcasts this app's package name and, when the package manager finds it, its
 * version name.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.Intent;
import android.content.pm.PackageManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Share step: tells the receiving app which app version the logs come from.
 */
public final class LogsShareCoroutine3 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LogsProviderService service;

    public LogsShareCoroutine3(LogsProviderService service, Continuation<?> continuation) {
        this.service = service;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Intent intent = service.createRemoteLogsIntent();
        intent.putExtra("INTENT_EXTRA_APP_ID", service.getPackageName());
        // A NameNotFoundException is caught and dropped, so the broadcast still goes out with the
        // app id but without the version extra.
        try {
            // versionName can itself be null, and then the extra is present but null.
            intent.putExtra("INTENT_EXTRA_APP_VERSION", service.getPackageManager().getPackageInfo(service.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        service.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
