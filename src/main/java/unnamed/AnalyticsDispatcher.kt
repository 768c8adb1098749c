package unnamed

import android.content.Context
import com.apple.vienna.v4.coreutil.model.data.TempoResponse
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalyticsList
import org.koin.core.context.GlobalContext

/**
 * Sends analytics records to the web API's log endpoint (POST v3/logs). Nothing is sent unless the
 * user accepted automatic analytics (onboarding or settings); each record then carries the app
 * version, the installation source and the installation id.
 */
object AnalyticsDispatcher {
    /** Sends the builder's event with [value] as its value. */
    @JvmStatic
    fun report(builder: AnalyticsEventBuilder, value: Enum<*>) {
        builder.setValue(value)
        send(builder.build())
    }

    @JvmStatic
    fun send(event: ViennaAnalytics) {
        // The app's context comes from the Koin container the app starts; before that nothing is sent.
        val context = GlobalContext.getOrNull()?.getOrNull<Context>() ?: return
        val settings = AppContainer.getInstance(context)
        if (!settings.preferences.getBoolean("key_automatically_send_analytics_data_accepted", false)) return
        val packageManager = context.packageManager
        event.applicationVersion = packageManager.getPackageInfo(context.packageName, 0).versionName ?: ViennaAnalytics.DEFAULT_VALUE
        event.installationSource = packageManager.getInstallerPackageName(context.packageName) ?: ViennaAnalytics.DEFAULT_VALUE
        event.viennaUuid = settings.installationId()
        val logs = ViennaAnalyticsList()
        logs.analyticsEntries = mutableListOf(event)
        val api = ContextualDelegate.getOrCreateInstance().target as ViennaApi
        // The answer is not needed: a record that fails to arrive is dropped.
        api.postLogs(logs).enqueue(ContextualDelegate.createWithCallback(null) as retrofit2.Callback<TempoResponse<Any>>)
    }
}
