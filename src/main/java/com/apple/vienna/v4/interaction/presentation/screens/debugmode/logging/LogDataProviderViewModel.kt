/*
 * View model holding the LogDataManager and AccessChecker it is built with.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import androidx.lifecycle.ViewModel

class LogDataProviderViewModel(@JvmField val logDataManager: LogDataManager, @JvmField val accessChecker: AccessChecker) : ViewModel()
