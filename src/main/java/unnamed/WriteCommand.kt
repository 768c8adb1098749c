package unnamed

/** Runs its block as the property's write. */
class WriteCommand(var block: DeviceWrite) : PropertyCommand() {
    override val result: Any
        get() = block
}
