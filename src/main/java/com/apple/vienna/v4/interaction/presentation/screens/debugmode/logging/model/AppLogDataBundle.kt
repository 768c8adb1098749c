/*
 * Bundles a log data type (APP by default), an optional App and a required URI string as one
 * Serializable value.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only uriString must be supplied, since the other two properties have defaults.
 */
@Keep
data class AppLogDataBundle(
    val logDataType: LogDataType = LogDataType.APP,
    val app: App? = null,
    val uriString: String
) : Serializable
