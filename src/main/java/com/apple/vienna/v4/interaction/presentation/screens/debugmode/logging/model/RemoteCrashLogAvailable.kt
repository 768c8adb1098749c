/*
 * Flags whether a crash log is available for an accessory, with an optional host.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RemoteCrashLogAvailable(
    val remoteAccessory: RemoteAccessory,
    val remoteHost: RemoteHost? = null,
    val isAvailable: Boolean
) : Serializable
