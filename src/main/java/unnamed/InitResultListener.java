/*
 * Wraps the caller's BeatsListener for the length of one client start, and turns two of its
 * callbacks into the outcome of the suspended connect. The outcome comes from onDeviceProperties,
 * which gives true, or from dropConnection, which gives false. Either result goes through finish,
 * which resumes the continuation only for the first of them. The owner lends its tag to the log
 * lines, and adapterType names the client in them. The socket is touched only when the connection
 * drops. Each callback reaches the wrapped listener before finish runs, so the caller has seen the
 * event by the time the connect resumes.
 */
package unnamed;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;
import unnamed.BatteryInfoSharingMode;
import unnamed.BeatsInfo;
import unnamed.BeatsProperties;
import unnamed.BudLocation;
import android.bluetooth.BluetoothSocket;
import com.apple.beats.BeatsListener;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import java.io.IOException;
import kotlin.coroutines.Continuation;

/**
 * Listens to a client while it starts (SppConnector): the device's properties mean it started and
 * resume the connect with true; a dropped connection resumes it with false and closes the socket.
 * Every callback is also handed on to the caller's listener.
 */
public final class InitResultListener implements BeatsListener {
    /**
     * Read only for getTag(), so the start result and socket errors are logged under the use
     * case's tag.
     */
    public final BluetoothConnectUseCase owner;
    /**
     * Appears only in the log line, which reads for example "<adapterType> started: true".
     */
    public final BeatsBase.AdapterType adapterType;
    /**
     * Gets every callback, including the two that end the wait, before this class acts on them.
     */
    public final BeatsListener listener;
    /**
     * The suspended connect. It must be resumed exactly once, because Kotlin continuations reject
     * a second resume.
     */
    public final Continuation<? super Boolean> continuation;
    /**
     * Closed here only when the connection drops. A start that succeeds leaves it open for the
     * caller.
     */
    public final BluetoothSocket socket;
    /**
     * Set by the first finish call. It stays true for the life of this listener, so one instance
     * serves only one start.
     */
    private boolean resumed;

    public InitResultListener(BluetoothConnectUseCase owner, BeatsBase.AdapterType adapterType, BeatsListener listener, Continuation<? super Boolean> continuation, BluetoothSocket socket) {
        this.owner = owner;
        this.adapterType = adapterType;
        this.listener = listener;
        this.continuation = continuation;
        this.socket = socket;
    }

    /**
     * Synchronized so that a drop and a properties callback arriving on different threads cannot
     * both pass the check. The first caller wins: if properties arrive and then a drop, the result
     * is true, and the later false is neither logged nor resumed.
     */
    private synchronized void finish(boolean started) {
        if (this.resumed) {
            return;
        }
        this.resumed = true;
        // Logged only for the outcome that actually resumes the connect.
        ViennaUseCase.Log.d(this.owner.getTag(), this.adapterType + " started: " + started);
        this.continuation.resumeWith(started);
    }

    @Override
    public void onDiscoverableChanged(boolean discoverable) {
        this.listener.onDiscoverableChanged(discoverable);
    }

    @Override
    public void onGapaCertificateReceived(byte[] certificate) {
        this.listener.onGapaCertificateReceived(certificate);
    }

    @Override
    public void onAuthenticationRequired() {
        this.listener.onAuthenticationRequired();
    }

    @Override
    public void onSecondaryBatteryLevelChanged(boolean chargingStatus, int percentage) {
        this.listener.onSecondaryBatteryLevelChanged(chargingStatus, percentage);
    }

    @Override
    public void onSecondaryVolumeChanged(int secondaryVolume) {
        this.listener.onSecondaryVolumeChanged(secondaryVolume);
    }

    @Override
    public void onDisconnected() {
        this.listener.onDisconnected();
    }

    @Override
    public void onAuthenticated(boolean cueSoundsOn, int volume) {
        this.listener.onAuthenticated(cueSoundsOn, volume);
    }

    @Override
    public void onSharingModeChanged(int status, int mode) {
        this.listener.onSharingModeChanged(status, mode);
    }

    @Override
    public void onVolumeChanged(int volume) {
        this.listener.onVolumeChanged(volume);
    }

    @Override
    public void onBatteryLevelChanged(boolean charging, int level) {
        this.listener.onBatteryLevelChanged(charging, level);
    }

    @Override
    public void onGapaChallengeResponse(byte[] response, byte keyIndex) {
        this.listener.onGapaChallengeResponse(response, keyIndex);
    }

    @Override
    public void onSharingStatus(int status, String value) {
        this.listener.onSharingStatus(status, value);
    }

    @Override
    public void onSharingRoleChanged(String deviceType, String name) {
        this.listener.onSharingRoleChanged(deviceType, name);
    }

    @Override
    public void onDataReceived(byte[] data) {
        this.listener.onDataReceived(data);
    }

    @Override
    public void onChargeStateChanged(int chargeState, int partnerChargeState) {
        this.listener.onChargeStateChanged(chargeState, partnerChargeState);
    }

    @Override
    public void onFirmwareTransferProgress(int progress) {
        this.listener.onFirmwareTransferProgress(progress);
    }

    @Override
    public void onPeerFound(byte[] deviceAddress, String deviceIcon, int batteryLevel) {
        this.listener.onPeerFound(deviceAddress, deviceIcon, batteryLevel);
    }

    @Override
    public void onPartnerChanged(BeatsClient.TwsMode mode, byte[] partnerAddress, String partnerName, int volume, boolean flag, int level) {
        this.listener.onPartnerChanged(mode, partnerAddress, partnerName, volume, flag, level);
    }

    @Override
    public void onBeatsInfo(BeatsInfo info) {
        this.listener.onBeatsInfo(info);
    }

    @Override
    public void onAccessoryStatus(boolean viewable, int userFitResults, boolean aclChargingStatus, int aclChargingVoltage) {
        this.listener.onAccessoryStatus(viewable, userFitResults, aclChargingStatus, aclChargingVoltage);
    }

    @Override
    public void onPeerNameChanged(String first, String second) {
        this.listener.onPeerNameChanged(first, second);
    }

    @Override
    public void onTransferUnavailable() {
        this.listener.onTransferUnavailable();
    }

    @Override
    public void onMuteStateChanged() {
        this.listener.onMuteStateChanged();
    }

    @Override
    public void onBatteryInfoSharingModeChanged(BatteryInfoSharingMode sharingMode) {
        this.listener.onBatteryInfoSharingModeChanged(sharingMode);
    }

    @Override
    public void onCommandReceived(int command, byte[] msg) {
        this.listener.onCommandReceived(command, msg);
    }

    @Override
    public void onFirmwareTransferStarted() {
        this.listener.onFirmwareTransferStarted();
    }

    @Override
    public void onFirmwareTransferPaused() {
        this.listener.onFirmwareTransferPaused();
    }

    @Override
    public void onFirmwareUpdateFailed() {
        this.listener.onFirmwareUpdateFailed();
    }

    @Override
    public void onFirmwareTransferAborted() {
        this.listener.onFirmwareTransferAborted();
    }

    @Override
    public void onLogAvailable(byte[] data, int offset, int length, boolean flush) {
        this.listener.onLogAvailable(data, offset, length, flush);
    }

    @Override
    public void onSharingChannelChanged(int channelLeft, int channelRight) {
        this.listener.onSharingChannelChanged(channelLeft, channelRight);
    }

    @Override
    public void onEndCallControlChanged(int first, int second) {
        this.listener.onEndCallControlChanged(first, second);
    }

    /**
     * A drop at any point ends the wait with false. If properties already resumed the connect with
     * true, the socket is still closed and the listener still told, but the result stands.
     */
    @Override
    public void dropConnection() {
        // The listener is told first, so its own cleanup runs before the socket is closed
        // underneath it.
        this.listener.dropConnection();
        try {
            this.socket.close();
        } catch (IOException e) {
            // A failed close is only logged. It does not stop finish(false), so the connect never
            // stays suspended on a close error.
            ViennaUseCase.Log.d(this.owner.getTag(), "socket close failed: " + e.getMessage());
        }
        // Reached whether or not the close succeeded.
        finish(false);
    }

    @Override
    public void onAuthenticationFailed() {
        this.listener.onAuthenticationFailed();
    }

    @Override
    public void onHrsStateChanged(int state) {
        this.listener.onHrsStateChanged(state);
    }

    @Override
    public void onListeningModeChanged(int mode) {
        this.listener.onListeningModeChanged(mode);
    }

    @Override
    public void onActiveSharingSourceChanged(int source) {
        this.listener.onActiveSharingSourceChanged(source);
    }

    /**
     * The first properties report marks the client as started. Later reports are only forwarded,
     * because resumed is already true.
     */
    @Override
    public void onDeviceProperties(BeatsProperties properties) {
        // Forwarded before finish, so the listener has recorded the properties before the connect
        // resumes with true.
        this.listener.onDeviceProperties(properties);
        finish(true);
    }

    @Override
    public String[] getFeatureNames(BeatsProperties properties) {
        // The only callback with a return value. It hands back whatever the wrapped listener
        // returns, unchanged.
        return this.listener.getFeatureNames(properties);
    }

    @Override
    public void onSourceDeviceChanged(byte[] address, String name, boolean connected) {
        this.listener.onSourceDeviceChanged(address, name, connected);
    }

    @Override
    public void onSealTestResult(float firstConfidence, float secondConfidence, float firstSeal, float secondSeal) {
        this.listener.onSealTestResult(firstConfidence, secondConfidence, firstSeal, secondSeal);
    }

    @Override
    public void onBudLocationChanged(BudLocation left, BudLocation right) {
        this.listener.onBudLocationChanged(left, right);
    }

    @Override
    public void onFirmwareTransferCompleted() {
        this.listener.onFirmwareTransferCompleted();
    }

    @Override
    public void onReadyToTransfer() {
        this.listener.onReadyToTransfer();
    }
}
