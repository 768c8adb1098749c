package unnamed

import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.logsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** The app's Koin modules, loaded by ViennaApp after the Android context. */
object DefaultModules {
    @JvmField
    val LIST: ArrayList<Module> = arrayListOf(
        module { ModuleDispatcher(27).invoke(this) },
        module { ModuleDispatcher(28).invoke(this) },
        module { ModuleDispatcher(29).invoke(this) },
        module { ServiceModuleInstaller(0).invoke(this) },
        module { ServiceModuleInstaller(1).invoke(this) },
        module { ServiceModuleInstaller(2).invoke(this) },
        // The log screens and services (LogsProvider, LogDataProvider) the log app starts.
        logsModule,
        // The view model DeviceEventHandler hands the device's data to and resets on a disconnect.
        module { single<DeviceDataViewModel> { DeviceDataViewModelImpl() } },
        // The client the screens' sessions attach to BeatsRemoteService (LazyInitializer kind 19).
        module { single { RemoteServiceClient(androidContext()) } }
    )
}
