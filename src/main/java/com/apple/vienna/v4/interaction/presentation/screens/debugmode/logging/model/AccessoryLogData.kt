package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

/**
 * One captured accessory or crash log, a row of `accessory_log_data_table`; an id of 0 lets the
 * database assign one.
 */
data class AccessoryLogData(
    val id: Long = 0,
    val bluetoothAddress: String,
    val productId: Int,
    val productName: String?,
    val serialNumber: String?,
    val firmwareVersion: String?,
    val firmwareVersionFriendly: String?,
    val logDataType: String,
    val msgType: String?,
    val accessoryUnit: String?,
    val accessoryRole: String?,
    val filePath: String,
)
