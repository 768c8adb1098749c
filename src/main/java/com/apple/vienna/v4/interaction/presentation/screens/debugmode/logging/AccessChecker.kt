package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import android.content.Context

/** Whether the user agreed to hand logs to the receiving app. */
class AccessChecker(@JvmField val accessSettings: AccessSettings) {
    fun hasAccess(context: Context): Boolean = accessSettings.isGranted(context)
}
