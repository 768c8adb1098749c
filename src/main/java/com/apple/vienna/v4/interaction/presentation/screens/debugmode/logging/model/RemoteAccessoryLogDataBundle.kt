package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

import androidx.annotation.Keep
import java.io.Serializable
import w4.b_2
import w4.c_2
import w4.d_2
import w4.h_2

/**
 * remoteHost is separate from remoteAccessory.remoteHost and may differ; uriString has no default.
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
