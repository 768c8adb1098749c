package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

import androidx.annotation.Keep
import java.io.Serializable

/** The app a log bundle comes from. */
@Keep
data class App(
    val appId: String,
    val appName: String,
    val appVersionCode: String? = null,
    val appVersionName: String? = null
) : Serializable
