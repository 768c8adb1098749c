package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Runs the log data jobs of LogDataProviderActivity in its own scope. */
class LogDataManager(@JvmField val context: Context, @JvmField val scope: CoroutineScope, @JvmField val repository: LogDataRepository)
