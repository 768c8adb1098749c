package unnamed

/** The audio settings DevicePropertyRepository.sendAudioSettings publishes. */
class AudioSettings {
    var type: String? = null
    var idleThreshold = 0f
    var idleDelay = 0f
    var postEventDelay = 0f
    var speaker = 0f
}

/** The state after published audio settings are cleared. */
object AudioSettingsCleared
