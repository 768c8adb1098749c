package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model

/** Progress of a remote log capture. */
enum class CaptureState { STARTED, IN_PROGRESS, COMPLETED, FAILED }
