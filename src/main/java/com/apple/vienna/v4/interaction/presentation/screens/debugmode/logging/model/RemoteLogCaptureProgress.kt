/*
 * Serializable snapshot pairing a remote accessory and capture state, with an optional host
 * defaulting to null.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class RemoteLogCaptureProgress(
    val remoteAccessory: RemoteAccessory,
    val remoteHost: RemoteHost? = null,
    val state: CaptureState
) : Serializable
