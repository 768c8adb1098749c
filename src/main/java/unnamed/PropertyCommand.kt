package unnamed

/** The command chosen for one property write; its result is the DeviceWrite to run. */
abstract class PropertyCommand {
    abstract val result: Any
}
