package unnamed

/** Build information holder that ViennaApp creates once at start. */
class BuildInfo(val kind: Int) {
    companion object {
        @JvmField
        var instance: BuildInfo? = null
    }
}
