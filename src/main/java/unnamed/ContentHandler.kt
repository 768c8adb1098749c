package unnamed

// One handler serving several roles; [kind] selects what [payload] holds. Kept here: the firmware
// update screen's transfer-ready listeners (kind 6: FirmwarePresenter, kind 7: FirmwareUpdatePresenter) and
// the Find My screen for its location-update receiver (kind 5, TypedBroadcastReceiver kind 7);
// the other roles, their constructors and interfaces stand in ContentHandler.2.kt until their callers build.
class ContentHandler : TransferReadyListener {
    /**
     * kind is fixed at construction and decides which type payload holds. Each method casts
     * payload to its own role's type, so a call meant for another kind throws ClassCastException.
     */
    @JvmField
    val kind: Int
    @JvmField
    var payload: Any? = null

    /**
     * payload stays null here and must be assigned before any method that casts it.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 6 hides its prompt before proceeding. Other kinds start a regular update here with
     * false, while a forced update starts in onStop with true.
     */
    fun onStart() {
        when (kind) {
            6 -> {
                val prompt = payload as FirmwarePresenter
                prompt.hide()
                prompt.proceed()
            }
            else -> {
                val manager = payload as FirmwareUpdatePresenter
                if (manager.updateType == UpdateType.REGULAR_UPDATE) {
                    FirmwareUpdatePresenter.evaluateUpdateState(manager, false)
                }
            }
        }
    }

    fun onStop() {
        when (kind) {
            6 -> {}
            else -> {
                val manager = payload as FirmwareUpdatePresenter
                if (manager.updateType == UpdateType.FORCE_UPDATE) {
                    FirmwareUpdatePresenter.evaluateUpdateState(manager, true)
                }
            }
        }
    }

    /** The device can take the firmware now (DeviceEventHandler.onReadyToTransfer). */
    override fun onReadyToTransfer() = onStart()

    /** The device cannot take the firmware now. */
    override fun onTransferUnavailable() = onStop()
}
