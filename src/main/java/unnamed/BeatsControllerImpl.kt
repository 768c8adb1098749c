package unnamed

import android.os.Handler
import android.os.Looper
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsClient
import com.apple.beats.BeatsController
import com.apple.beats.BeatsListener
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.DeviceEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stand-in for the headphones: the app's own fake controller. It answers every command at once
 * and plays back device events (volume, listening mode, a 30-second firmware transfer and the
 * restart after it, partner and peer reports) with no Bluetooth and no native library. The debug
 * fake-device screens, the persisted fake device and SingleDevice's demo mode connect it in place
 * of a real device.
 */
class BeatsControllerImpl(val adapterType: BeatsBase.AdapterType) : BeatsController {

    val scope: CoroutineScope = MainScope()
    var side = BudSide.LEFT

    var eventHandler: BeatsListener? = null

    private var transferJob: Job? = null

    // Reports progress once per second for the given duration, then signals completion.
    suspend fun runProgress(durationMs: Long) {
        // Whole seconds only: 30_000 gives 30 steps, and anything under 1000 gives 0, so the loop
        // is skipped and completion fires at once. Since the loop never runs when steps is 0, the
        // division below cannot divide by zero.
        val steps = durationMs / 1000L
        var step = 0
        while (step < steps) {
            // Percent runs 0, 3, 6 … 96 for 30 steps and never reaches 100; onTransferComplete is
            // the only end signal.
            val percent = step * 100 / steps
            eventHandler?.onFirmwareTransferProgress(percent.toInt())
            step++
            delay(1000L)
        }
        eventHandler?.onFirmwareTransferCompleted()
        restart()
    }

    /**
     * Restarts into the firmware it took, as the headphones do to finish an update: the link
     * drops, and a few seconds later they report their properties on the new version.
     */
    suspend fun restart() {
        val device = (eventHandler as? DeviceEventHandler)?.device as? BeatsDevice ?: return
        device.disconnect()
        delay(5_000L)
        eventHandler?.onDeviceProperties(BeatsProperties().apply {
            productId = device.productId
            name = device.deviceName
            firmwareVersion = device.pendingVersion
            serialNumber = device.serialNumber
            serialNumberLeft = device.serialNumberLeft
            serialNumberRight = device.serialNumberRight
            batteryLevel = device.batteryLevel
            color = device.deviceColor
            info = device.info
            hrsState = device.hrsState
        })
    }

    /**
     * Sends a fixed peer address, name and value once the delay has passed.
     */
    suspend fun sendSecondaryPill(delayMs: Long) {
        delay(delayMs)
        eventHandler?.onPeerFound(Utils.parseMacAddress("14:BD:61:03:FA:F2"), "Secondary Pill", 76)
    }

    suspend fun pulseHandler(delayMs: Long) {
        delay(delayMs)
        eventHandler?.onDiscoverableChanged(false)
    }

    /**
     * Like sendSecondaryPill, but reports a DJ peer through onDjPeerFound.
     */
    suspend fun sendSecondaryDj(delayMs: Long) {
        delay(delayMs)
        eventHandler?.onSourceDeviceChanged(byteArrayOf(20, 17, 97, 3, 28, 16), "Secondary DJ", true)
    }

    override fun start() = Unit

    override fun requiresAuthentication(): Boolean = false

    override fun initialize(): Boolean = true

    override fun getDeviceInfo(): BeatsProperties = BeatsProperties()

    override fun getBatteryLevel() = Unit

    // Turns the space-separated hex dump into raw bytes and hands them to the event handler.
    override fun getConnectionState(): Int {
        val hex = "00 00 03 12 48 4A 34 48 32 53 30 30 30 44 43 30 30 30 30 4A 39 4A DA 01 30 82 05 29 30 82 03 11 A0 03 02 01 02 02 04 65 97 74 E2 30 0D 06 09 2A 86 48 86 F7 0D 01 01 0B 05 00 30 7D 31 0B 30 09 06 03 55 04 06 13 02 55 53 31 13 30 11 06 03 55 04 0A 13 0A 41 70 70 6C 65 20 49 6E 63 2E 31 59 30 57 06 03 55 04 03 13 50 46 44 52 2D 43 41 31 2D 52 4F 4F 54 2D 43 4D 20 38 36 42 44 35 42 41 45 43 42 41 34 44 39 45 43 34 43 37 41 39 42 46 45 46 44 33 42 37 41 31 34 33 37 39 41 31 35 45 35 46 42 33 36 30 33 42 43 45 36 39 30 35 30 37 33 45 43 30 36 30 41 33 46 30 1E 17 0D 32 34 30 31 30 35 30 31 31 37 35 34 5A 17 0D 33 34 30 31 30 32 30 33 31 37 35 34 5A 30 81 E2 31 0B 30 09 06 03 55 04 06 13 02 55 53 31 13 30 11 06 03 55 04 0A 0C 0A 41 70 70 6C 65 20 49 6E 63 2E 31 10 30 0E 06 03 55 04 0B 0C 07 44 65 76 69 63 65 73 31 81 AB 30 81 A8 06 03 55 04 03 0C 81 A0 73 69 6B 2D 30 30 30 30 32 30 31 36 2D 30 30 37 34 30 34 35 31 38 38 32 32 44 39 44 33 2D 30 34 45 39 41 34 35 39 36 31 42 31 30 31 41 38 31 34 39 31 46 38 36 31 38 37 32 45 37 35 44 35 41 30 32 38 38 36 30 38 43 42 42 41 33 34 45 45 30 33 38 39 38 42 37 39 35 44 42 34 38 31 35 34 37 35 37 43 38 35 34 32 37 33 39 31 38 31 32 30 43 42 39 30 39 37 41 36 45 43 36 36 33 32 39 33 36 34 46 44 30 37 30 41 35 30 39 34 35 38 44 44 37 44 36 46 31 37 31 31 45 43 43 36 41 31 33 43 35 42 30 59 30 13 06 07 2A 86 48 CE 3D 02 01 06 08 2A 86 48 CE 3D 03 01 07 03 42 00 04 2B BB 59 04 6A 1C 21 19 63 C6 78 F6 13 58 35 7E 93 1B BB 28 CA 54 22 10 BA"
            .replace(" ", "")
        // Two hex digits make one byte. An odd-length string would drop its last digit.
        val length = hex.length / 2
        val bytes = ByteArray(length)
        for (index in 0 until length) {
            val offset = index * 2
            // Parse as Int first, because toByte keeps only the low 8 bits; "DA" becomes -38.
            bytes[index] = hex.substring(offset, offset + 2).toInt(16).toByte()
        }
        // The handler gets the bytes synchronously, before the 0 is returned.
        eventHandler?.onDataReceived(bytes)
        return 0
    }

    override fun setEqualizer(band1: Int, band2: Int, band3: Int, band4: Int, callback: Completion) = callback.onSuccess()

    override fun setAutoAnswer(enabled: Boolean, callback: Completion) = callback.onSuccess()

    override fun setAutoPlay(enabled: Boolean, callback: Completion) = callback.onSuccess()

    override fun setInCaseTones(enabled: Boolean, callback: Completion) = callback.onSuccess()

    override fun setInCaseToneVolume(volume: Int, callback: Completion) = callback.onSuccess()

    override fun setCueSounds(enabled: Boolean, callback: Completion) = callback.onSuccess()

    override fun setBalance(value: Int, callback: Completion) = callback.onSuccess()

    override fun getSharingMode() = Unit

    override fun requestForceTransfer() = Unit

    override fun requestTransfer() {
        // Launched on MainScope, so this returns at once and progress arrives over about 30
        // seconds.
        transferJob = scope.launch { runProgress(30_000L) }
    }

    override fun stopTransfer() {
        transferJob?.cancel()
        eventHandler?.onFirmwareTransferAborted()
    }

    override fun retrieveInfoGet() = Unit

    override fun setSharingName(value: Int, callback: Completion) {
        // Order: the caller's callback, then the in-progress state, then ActiveStateTask. The task
        // is posted, so it runs on the main looper only after the current message finishes.
        callback.onSuccess()
        eventHandler?.onHrsStateChanged(SealStatus.ACTIVE_IN_PROGRESS.value)
        Handler(Looper.getMainLooper()).post(ActiveStateTask(0).apply { this.controller = this@BeatsControllerImpl })
    }

    override fun onSharingModeNameUpdate() = Unit

    override fun onSharingModeChannelUpdate() {
        // Flips the stored side on every call. The event carries the new side first and the
        // previous side second; side is updated only after the handler has been told.
        val next = if (side == BudSide.LEFT) BudSide.RIGHT else BudSide.LEFT
        val other = if (next == BudSide.LEFT) BudSide.RIGHT else BudSide.LEFT
        eventHandler?.onSharingChannelChanged(next.ordinal, other.ordinal)
        side = next
    }

    override fun onTransferStopped() = Unit

    override fun onSharingModeRoleUpdate() = Unit

    override fun onSharingModeBatteryUpdate() = Unit

    // The sharing mode write: the callback fires, and the new mode (the group the other speaker
    // joined; after an ungroup, 7, a single speaker, 0) is reported 2 seconds later (status 224, a
    // change), as showSecondaryPill reports a new partner.
    override fun setTransferMode(mode: Int, callback: Completion) {
        callback.onSuccess()
        scope.launch {
            delay(2000L)
            eventHandler?.onSharingModeChanged(224, if (mode == 7) 0 else mode)
        }
    }

    // The fake device takes no file: a SingleDevice sends null (FirmwarePresenter.startTransfer).
    override fun sendFile(path: String?, chunkSize: Int, retry: Boolean): Boolean {
        transferJob = scope.launch { runProgress(30_000L) }
        return true
    }

    /**
     * The callback fires at once; the new partner (the address asked for) is reported 2 seconds
     * later (showSecondaryPill), and the peer appears 30 seconds later.
     */
    override fun setPartnerModeAddress(mode: BeatsClient.TwsMode, address: ByteArray?, callback: Completion?) {
        callback?.onSuccess()
        scope.launch { showSecondaryPill(address, this@BeatsControllerImpl, mode) }
        scope.launch { sendSecondaryPill(30_000L) }
    }

    override fun requestLog(level: Int, bytes: ByteArray, callback: LogCallback) {
        callback.onResult("Fake device".toByteArray())
    }

    override fun onDeviceReady() = Unit

    override fun setVolume(value: Int, callback: Completion) {
        callback.onSuccess()
        eventHandler?.onVolumeChanged(value)
    }

    override fun setDeviceProperty(property: Int, value: Int, callback: Completion) = callback.onSuccess()

    override fun setListeningMode(mode: Int) {
        eventHandler?.onListeningModeChanged(mode)
    }

    override fun setButtonMode(left: Int, right: Int, callback: Completion) = callback.onSuccess()

    override fun setDiscoveryMode(enabled: Boolean, callback: Completion) {
        callback.onSuccess()
        // A pulse is scheduled only when enabling, and disabling does not cancel one that is
        // already pending.
        if (enabled) scope.launch { pulseHandler(15_000L) }
    }

    override fun sendGattBytes(bytes: ByteArray) {
        eventHandler?.onAuthenticated(true, 50)
    }

    override fun sendRawBytes(bytes: ByteArray) = Unit

    override fun setSecondaryVolume(value: Int, callback: Completion) {
        callback.onSuccess()
        eventHandler?.onSecondaryVolumeChanged(value)
    }

    override fun setOneBudAnc(enabled: Boolean, callback: Completion) = callback.onSuccess()

    override fun setAncMode(mode: Int, callback: Completion) {
        callback.onSuccess()
        // launch dispatches through Dispatchers.Main, so the mode change arrives after this call
        // returns, unlike setListeningMode, which reports it synchronously.
        scope.launch { eventHandler?.onListeningModeChanged(mode) }
    }

    override fun setVolumeLevel(value: Int, callback: Completion) = callback.onSuccess()

    override fun setSealTest(callback: Completion) = Unit

    override fun sendCommand(command: String, callback: Completion) {
        callback.onSuccess()
    }

    override fun setMacAddress(address: ByteArray, callback: Completion) = callback.onSuccess()

    /**
     * True only for the BTP adapter type.
     */
    override fun isConnected(): Boolean = adapterType == BeatsBase.AdapterType.BTP

    override fun setTransferValue(value: Int, callback: Completion) = Unit

    override fun startSealSetup(callback: Completion) = Unit

    override fun sendChallenge(challenge: ByteArray?, payload: ByteArray?) = Unit

    override fun setMicrophoneMode(mode: Int, callback: Completion) = callback.onSuccess()

    override fun setInEarDetection(enabled: Boolean, callback: Completion) = callback.onSuccess()

    override fun setPartnerMode(mode: BeatsClient.TwsMode?, callback: Completion) {
        callback.onSuccess()
        eventHandler?.onPartnerChanged(
            mode ?: BeatsClient.TwsMode.TWS_MODE_OFF,
            Utils.parseMacAddress("14:BD:61:03:FA:F2"),
            "Secondary Pill",
            50,
            false,
            50,
        )
    }

    override fun startScanPeers(callback: Completion?) {
        callback?.onSuccess()
        // The scan finds the partner (Secondary Pill) 2 seconds after the callback, for the stereo
        // and amplify pairing lists.
        scope.launch { sendSecondaryPill(2_000L) }
        // The DJ peer is reported 10 seconds after the callback.
        scope.launch { sendSecondaryDj(10_000L) }
    }

    override fun readSessionId(): Int = 0

    override fun refreshInfo() = Unit

    override fun sync() = Unit

    // Connected as isConnected says; the second bud and noise cancelling are always on.
    override fun requestStatus(status: Int, callback: Completion) =
        if (status == 0 && !isConnected()) callback.onFailure() else callback.onSuccess()

    override fun requestFeature() = Unit

    override fun reset() = Unit

    override fun setEndCallControl(mode: Int, callback: Completion) = callback.onSuccess()

    override fun stopScanPeers(callback: Completion?) {
        callback?.onSuccess()
        eventHandler?.onDiscoverableChanged(false)
    }
}
