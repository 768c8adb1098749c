/*
 * Identifies a host app by its id and name; the version code and version name are optional and
 * default to null.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RemoteHost(
    val hostAppId: String,
    val hostAppName: String,
    val hostAppVersionCode: String? = null,
    val hostAppVersionName: String? = null
) : Serializable
