package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

/** Where a log bundle comes from: this app, a host app, or an accessory. */
enum class LogDataType { APP, HOST, REMOTE_ACCESSORY }
