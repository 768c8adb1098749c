/*
 * Identifies one accessory for debug logging; only its Bluetooth address and product id are
 * required, and every other detail defaults to null.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable works here because RemoteHost, the only non-basic field type, is Serializable too.
 */
@Keep
data class RemoteAccessory(
    val bluetoothAddress: String,
    val productId: Int,
    val productName: String? = null,
    val name: String? = null,
    val serialNumber: String? = null,
    val firmwareVersion: String? = null,
    val firmwareVersionFriendly: String? = null,
    val remoteHost: RemoteHost? = null
) : Serializable
