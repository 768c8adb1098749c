package unnamed

/**
 * Build information holder that ViennaApp creates once at start (the welcome screen creates it if it
 * is still missing, before its onboarding router reads it as the feature switch).
 */
class BuildInfo(val kind: Int) {
    /** The onboarding router's switch: this build moves on to a connected device's settings. */
    fun isEnabled(): Boolean = true

    companion object {
        @JvmField
        var instance: BuildInfo? = null
    }
}
