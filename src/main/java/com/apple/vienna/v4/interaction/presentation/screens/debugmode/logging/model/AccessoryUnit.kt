package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

/** Which part of the accessory a log comes from. */
enum class AccessoryUnit { LEFT, RIGHT, CASE }
