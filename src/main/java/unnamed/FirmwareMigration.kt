/*
 * One-time migration of stored device data. isEnabled reports whether it is still due. resolve
 * turns cached friendly firmware versions into Firmware records, then migrateLegacyDevices saves
 * DeviceProperty records and deletes vienna.json. Finally onSelected sets the flag that stops
 * isEnabled. The three @JvmField dependencies must be set first, because each is dereferenced with
 * !!.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.apple.vienna.v4.coreutil.model.data.Firmware
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirmwareMigration : ScreenEntry {

    @JvmField var firmwareStore: AppContainer? = null
    @JvmField var deviceSource: DeviceCatalog? = null
    @JvmField var propertyRepository: PropertyRepository? = null

    /** Whether the migration still has to run for the stored devices. */
    override fun isEnabled(): Boolean {
        // The literal parses to [2, 12]. The fallback [0, 0, 0] is used only if some token is not
        // an integer.
        val tokens: List<Int> = try {
            "2.12"
                .split(".")
                .map { token -> token.toInt() }
        } catch (e: Throwable) {
            listOf(0, 0, 0)
        }
        val hasDevices = deviceSource!!.getDevices().isNotEmpty()
        val firmwareFlag = firmwareStore!!.preferences.getBoolean("shared_preferences_2_10_5_update", false) as Boolean
        // With [2, 12], the size, major and minor checks pass and getOrNull(3) is null, so the
        // last clause is true. The result then depends only on there being devices and the flag
        // being unset.
        return hasDevices &&
            !firmwareFlag &&
            tokens.size >= 2 &&
            tokens[0] >= 2 &&
            tokens[1] >= 10 &&
            tokens.getOrNull(3)?.let { it >= 5 } != false
    }

    /** Marks the migration as applied in [SharedPreferences]. */
    override fun onSelected() {
        // isEnabled reads the same key, so after this call it returns false.
        StringUtils.putBoolean(firmwareStore!!.preferences, "shared_preferences_2_10_5_update", true)
    }

    override fun getTargetClass(): Class<*> {
        return FirmwareMigration::class.java
    }

    override fun createIntent(context: Context): Intent {
        return Intent()
    }

    // Migration: first move the cached friendly firmware versions into Firmware records
    override suspend fun resolve() {
        val store = firmwareStore!!

        // Devices without a serial number are skipped entirely.
        deviceSource!!.getDevices().forEach { device ->
            device.serialNumber?.let {
                val friendlyVersionCacheKey = "key_firmware_friendly_version"
                // The map is loaded once. It comes from the in-memory field if set, otherwise it
                // is parsed from the stored JSON, otherwise it starts as an empty map serialized
                // to JSON.
                if (store.friendlyVersions == null) {
                    var friendlyVersionMap = store.preferences.getString(friendlyVersionCacheKey, null)
                    if (friendlyVersionMap == null) {
                        val hashMap = HashMap<String, String>()
                        store.friendlyVersions = hashMap
                        val gson = Gson().toJson(hashMap)
                        friendlyVersionMap = gson
                    }
                    val type = FirmwareVersionMapToken().type
                    store.friendlyVersions = Gson().fromJson(friendlyVersionMap, type)
                }
                // Only serial numbers present in the map get a Firmware record carrying their
                // friendly version.
                val version = store.friendlyVersions!!.get(it)
                version?.let {
                    val firmware = Firmware(0)
                    firmware.setFriendlyVersion(version)
                    store.putFirmware(device.serialNumber, firmware)
                }
            }
        }

        // The cache key is removed only after every device has been processed.
        store.preferences.edit().remove("key_firmware_friendly_version").apply()

        // Migration: then store the legacy devices' records in the v5 repository and drop vienna.json
        migrateLegacyDevices()
        onSelected()
    }

    // Migration: hand the records built for every device to a background task that stores them, then delete vienna.json
    suspend fun migrateLegacyDevices() {
        val messages = mutableListOf<com.apple.vienna.v5.data.models.properties.DeviceProperty>()

        deviceSource!!.getDevices().forEach { device ->
            messages += SppProfileHelper.buildMessages(device, device.bluetoothAddress)
        }

        // The save task runs on the IO dispatcher and finishes before vienna.json is deleted.
        withContext(Dispatchers.IO) {
            LegacyDeviceSaveTask(
                owner = this@FirmwareMigration,
                results = messages,
            ).invoke()
        }

        deviceSource!!.app.context.deleteFile("vienna.json")
    }
}
