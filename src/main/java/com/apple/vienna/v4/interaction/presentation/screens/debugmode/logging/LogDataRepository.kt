package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.apple.vienna.v4.application.repository.local.db.RoomDb
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AccessoryLogData
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.App
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.LogDataType
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.RemoteHost
import java.io.File
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Captures this app's log into the bundle folder and records each capture in the log database.
 */
class LogDataRepository(@JvmField val context: Context, @JvmField val roomDb: RoomDb) {
    private val bundleFolder get() = File(context.filesDir, "log_data_bundle")

    /** Removes the files of the bundle handed on last time. */
    fun deletePreviousLogDataBundle() {
        bundleFolder.listFiles()?.forEach { it.delete() }
    }

    /** Dumps this app's logcat into a new file of the bundle folder and records it. */
    fun captureLog(logDataType: LogDataType): File {
        bundleFolder.mkdirs()
        val file = File(bundleFolder, "logcat_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss")) + ".log")
        try {
            Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-f", file.absolutePath, context.packageName + ":*", "*:D")).waitFor()
        } catch (e: IOException) {
            // No logcat on this system: the bundle carries the reason instead of the log.
            file.writeText("logcat unavailable: " + e.message)
        }
        roomDb.accessoryLogDao().insert(AccessoryLogData(bluetoothAddress = "", productId = 0, productName = null, serialNumber = null,
            firmwareVersion = null, firmwareVersionFriendly = null, logDataType = logDataType.name, msgType = null,
            accessoryUnit = null, accessoryRole = null, filePath = file.absolutePath))
        return file
    }

    fun uriString(file: File): String = readableUriString(context, file)

    fun app(): App = remoteHost().let { App(it.hostAppId, it.hostAppName, it.hostAppVersionCode, it.hostAppVersionName) }

    fun remoteHost(): RemoteHost {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return RemoteHost(context.packageName, context.applicationInfo.loadLabel(context.packageManager).toString(),
            info.longVersionCode.toString(), info.versionName)
    }
}

/** A content URI of the file that the receiving app is allowed to read. */
fun readableUriString(context: Context, file: File): String = FileProvider.getUriForFile(context, "com.example.bnd.provider", file)
    .also { context.grantUriPermission("com.apple.androidtoradar.android", it, Intent.FLAG_GRANT_READ_URI_PERMISSION) }.toString()
