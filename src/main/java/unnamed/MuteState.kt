package unnamed

/** A device's microphone mute state as the v5 code passes it on (MuteStateCollector): off, on, or on for part of the device. */
sealed interface MuteState

object MuteStateOff : MuteState

object MuteStateOn : MuteState

object MuteStateOnPartial : MuteState
