package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

/** The role the accessory part had when its log was taken. */
enum class AccessoryRole { PRIMARY, SECONDARY }
