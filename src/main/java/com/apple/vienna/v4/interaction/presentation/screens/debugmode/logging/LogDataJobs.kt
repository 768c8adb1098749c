package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import android.content.ComponentName
import android.content.Intent
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AppLogDataBundle
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.LogDataType
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.RemoteHostLogDataBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** LogDataProviderActivity's first job: the bundle handed on last time is removed. */
class LogDataManagerLaunchBlock(private val logDataManager: LogDataManager, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = logDataManager.repository.deletePreviousLogDataBundle()
}

/** LogDataProviderService's cleanup when its task is removed. */
class DeletePreviousLogDataBundleJob(private val repository: LogDataRepository, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.deletePreviousLogDataBundle()
}

/** With access granted: captures this app's log, hands its bundle to the receiving app and closes the screen. */
class LogDataProviderLaunchBlock(private val activity: LogDataProviderActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = activity.getViewModel().logDataManager.repository
        val bundle = withContext(Dispatchers.IO) {
            AppLogDataBundle(LogDataType.APP, repository.app(), repository.uriString(repository.captureLog(LogDataType.APP)))
        }
        activity.sendBroadcast(Intent().setComponent(ComponentName("com.apple.androidtoradar.android", "com.apple.androidtoradar.remote.receiver.RemoteReceiver"))
            .setAction("ACTION_RECEIVE_APP_LOG_DATA_BUNDLE").putExtra("EXTRA_APP_LOG_DATA_BUNDLE", bundle))
        activity.finish()
    }
}

/** LogDataProviderService's host job: captures this app's log as a host log and hands its bundle to the receiving app. */
class RemoteHostLogDataJob(private val service: LogDataProviderService, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = service.dependencies
        val bundle = RemoteHostLogDataBundle(repository.remoteHost(), LogDataType.HOST, repository.uriString(repository.captureLog(LogDataType.HOST)))
        service.sendBroadcast(service.createRemoteIntent().putExtra("EXTRA_REMOTE_HOST_LOG_DATA_BUNDLE", bundle))
    }
}
