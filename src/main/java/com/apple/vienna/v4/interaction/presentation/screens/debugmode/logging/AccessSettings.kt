package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import android.content.Context

/** The user's answer to the log access consent, kept in the app's preferences. */
class AccessSettings {
    fun isGranted(context: Context): Boolean = prefs(context).getBoolean(KEY_ACCESS_GRANTED, false)

    fun grant(context: Context) {
        prefs(context).edit().putBoolean(KEY_ACCESS_GRANTED, true).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("log_data_access", Context.MODE_PRIVATE)

    private companion object {
        const val KEY_ACCESS_GRANTED = "access_granted"
    }
}
