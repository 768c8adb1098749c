package unnamed

import org.koin.java.KoinJavaComponent

/** The screen entries checked at start: each may still have work to do after an app update. */
object StartupChecks {
    @JvmField
    val primaryCheck: Lazy<ScreenEntry> = KoinJavaComponent.inject<ScreenEntry>(SettingsViewModel::class.java)

    @JvmField
    val secondaryCheck: Lazy<ScreenEntry> = KoinJavaComponent.inject<ScreenEntry>(SharedPrefsMigration::class.java)

    @JvmField
    val tertiaryCheck: Lazy<ScreenEntry> = KoinJavaComponent.inject<ScreenEntry>(FirmwareMigration::class.java)
}
