/*
 * Points at a host log by URI and is tagged h_2.HOST by default; remoteHost may be null, but
 * uriString must always be given.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

import androidx.annotation.Keep
import java.io.Serializable
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.LogDataType as h_2

@Keep
data class RemoteHostLogDataBundle(
    val remoteHost: RemoteHost? = null,
    val logDataType: h_2 = h_2.HOST,
    val uriString: String,
) : Serializable
