/*
 * Pairs an accessory with the URI of one of its logs, tagged with a log data type; only
 * remoteAccessory and uriString must be given.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

import androidx.annotation.Keep
import java.io.Serializable
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AccessoryLogType as b_2
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AccessoryRole as c_2
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AccessoryUnit as d_2
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.LogDataType as h_2

/**
 * uriString comes after defaulted fields and has no default, so callers name it:
 * RemoteAccessoryLogDataBundle(remoteAccessory = a, uriString = u) gets h_2.REMOTE_ACCESSORY and
 * null for every other field.
 */
@Keep
data class RemoteAccessoryLogDataBundle(
    val remoteAccessory: RemoteAccessory,
    val remoteHost: RemoteHost? = null,
    val logDataType: h_2 = h_2.REMOTE_ACCESSORY,
    val accessoryLogType: b_2? = null,
    val accessoryUnit: d_2? = null,
    val accessoryRole: c_2? = null,
    val uriString: String,
) : Serializable
