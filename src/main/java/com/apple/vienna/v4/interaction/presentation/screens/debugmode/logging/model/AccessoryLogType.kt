package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

/** Kind of log an accessory hands over. */
enum class AccessoryLogType { CRASH, SYSDIAGNOSE }
