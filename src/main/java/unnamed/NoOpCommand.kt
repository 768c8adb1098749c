package unnamed

/** The command for properties the device has no setter for: its write does nothing. */
class NoOpCommand : PropertyCommand() {
    override val result: Any = DeviceWrite { }

    companion object {
        @JvmField
        val instance = NoOpCommand()
    }
}
