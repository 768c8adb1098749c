/*
 * Forwards each BeatsListener callback, with its arguments unchanged, to whichever listener
 * delegate holds when the callback arrives, so the receiver can change without registering again
 * with the client. Every method reads delegate once into a local, checks it for null and makes one
 * call; a callback that arrives while delegate is null is dropped, not queued or replayed later.
 * getFeatureNames is the only method that returns a value, and it answers null when no delegate is
 * set.
 */
package unnamed;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;
import unnamed.BatteryInfoSharingMode;
import unnamed.BeatsInfo;
import unnamed.BeatsProperties;
import unnamed.BudLocation;
import com.apple.beats.BeatsListener;

/**
 * Hands every BeatsListener callback of a client to delegate: SppConnector points it at the
 * init listener while the client starts, then at the caller's listener. Nothing is handed on
 * while delegate is null.
 */
public final class ListenerDelegate implements BeatsListener {
    public final String address;
    /**
     * Assigning this redirects all later callbacks at once; a callback that has already read the
     * field still goes to the listener it read.
     */
    public BeatsListener delegate;

    /**
     * delegate starts null, so every callback is dropped until a listener is assigned.
     */
    public ListenerDelegate(String address) {
        this.address = address;
    }

    @Override
    public void onDiscoverableChanged(boolean discoverable) {
        // Reading the field once means the null check and the call act on the same listener, even
        // if delegate is reassigned between them.
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onDiscoverableChanged(discoverable);
        }
    }

    @Override
    public void onGapaCertificateReceived(byte[] certificate) {
        // The certificate array reference itself is handed on; nothing here copies it or checks
        // its length.
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onGapaCertificateReceived(certificate);
        }
    }

    @Override
    public void onAuthenticationRequired() {
        BeatsListener listener = this.delegate;
        // With no delegate, an authentication request goes unanswered here, since nothing is
        // recorded for a later listener.
        if (listener != null) {
            listener.onAuthenticationRequired();
        }
    }

    @Override
    public void onSecondaryBatteryLevelChanged(boolean chargingStatus, int percentage) {
        // Charging flag and percentage are passed through without any range check; validating them
        // is the receiver's job.
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onSecondaryBatteryLevelChanged(chargingStatus, percentage);
        }
    }

    @Override
    public void onSecondaryVolumeChanged(int secondaryVolume) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onSecondaryVolumeChanged(secondaryVolume);
        }
    }

    @Override
    public void onDisconnected() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            // A disconnect that comes while delegate is null is lost, so a listener assigned
            // afterwards is not told the link went down.
            listener.onDisconnected();
        }
    }

    @Override
    public void onAuthenticated(boolean cueSoundsOn, int volume) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            // Cue-sound state and volume reach the receiver in the same order the client gave
            // them.
            listener.onAuthenticated(cueSoundsOn, volume);
        }
    }

    @Override
    public void onSharingModeChanged(int status, int mode) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onSharingModeChanged(status, mode);
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onVolumeChanged(volume);
        }
    }

    @Override
    public void onBatteryLevelChanged(boolean charging, int level) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onBatteryLevelChanged(charging, level);
        }
    }

    @Override
    public void onGapaChallengeResponse(byte[] response, byte keyIndex) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            // keyIndex stays a byte; it is not widened or interpreted here.
            listener.onGapaChallengeResponse(response, keyIndex);
        }
    }

    @Override
    public void onSharingStatus(int status, String value) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onSharingStatus(status, value);
        }
    }

    @Override
    public void onSharingRoleChanged(String deviceType, String name) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onSharingRoleChanged(deviceType, name);
        }
    }

    @Override
    public void onDataReceived(byte[] data) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onDataReceived(data);
        }
    }

    @Override
    public void onChargeStateChanged(int chargeState, int partnerChargeState) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            // Own and partner charge states go on in that order; swapping them would mix up the
            // two sides.
            listener.onChargeStateChanged(chargeState, partnerChargeState);
        }
    }

    @Override
    public void onFirmwareTransferProgress(int progress) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onFirmwareTransferProgress(progress);
        }
    }

    @Override
    public void onPeerFound(byte[] deviceAddress, String deviceIcon, int batteryLevel) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onPeerFound(deviceAddress, deviceIcon, batteryLevel);
        }
    }

    /**
     * All six arguments, including the TwsMode enum and the raw partner address bytes, go to the
     * delegate untouched.
     */
    @Override
    public void onPartnerChanged(BeatsClient.TwsMode mode, byte[] partnerAddress, String partnerName, int volume, boolean flag, int level) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onPartnerChanged(mode, partnerAddress, partnerName, volume, flag, level);
        }
    }

    @Override
    public void onBeatsInfo(BeatsInfo info) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onBeatsInfo(info);
        }
    }

    @Override
    public void onAccessoryStatus(boolean viewable, int userFitResults, boolean aclChargingStatus, int aclChargingVoltage) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onAccessoryStatus(viewable, userFitResults, aclChargingStatus, aclChargingVoltage);
        }
    }

    /**
     * Both names go to the receiver unchanged and in their original order.
     */
    @Override
    public void onPeerNameChanged(String first, String second) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onPeerNameChanged(first, second);
        }
    }

    @Override
    public void onTransferUnavailable() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onTransferUnavailable();
        }
    }

    @Override
    public void onMuteStateChanged() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onMuteStateChanged();
        }
    }

    @Override
    public void onBatteryInfoSharingModeChanged(BatteryInfoSharingMode sharingMode) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onBatteryInfoSharingModeChanged(sharingMode);
        }
    }

    @Override
    public void onCommandReceived(int command, byte[] msg) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onCommandReceived(command, msg);
        }
    }

    @Override
    public void onFirmwareTransferStarted() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onFirmwareTransferStarted();
        }
    }

    @Override
    public void onFirmwareTransferPaused() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onFirmwareTransferPaused();
        }
    }

    @Override
    public void onFirmwareUpdateFailed() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onFirmwareUpdateFailed();
        }
    }

    @Override
    public void onFirmwareTransferAborted() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onFirmwareTransferAborted();
        }
    }

    @Override
    public void onLogAvailable(byte[] data, int offset, int length, boolean flush) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            // offset and length are not checked against the array's size; the receiver must stay
            // within data itself.
            listener.onLogAvailable(data, offset, length, flush);
        }
    }

    @Override
    public void onSharingChannelChanged(int channelLeft, int channelRight) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onSharingChannelChanged(channelLeft, channelRight);
        }
    }

    @Override
    public void onEndCallControlChanged(int first, int second) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onEndCallControlChanged(first, second);
        }
    }

    @Override
    public void dropConnection() {
        // Though it is phrased as a request, dropConnection is forwarded like any other callback
        // and is ignored when no delegate is set.
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.dropConnection();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onAuthenticationFailed();
        }
    }

    @Override
    public void onHrsStateChanged(int state) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onHrsStateChanged(state);
        }
    }

    @Override
    public void onListeningModeChanged(int mode) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onListeningModeChanged(mode);
        }
    }

    @Override
    public void onActiveSharingSourceChanged(int source) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onActiveSharingSourceChanged(source);
        }
    }

    @Override
    public void onDeviceProperties(BeatsProperties properties) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onDeviceProperties(properties);
        }
    }

    /**
     * The only callback with a result: a caller must be ready for null, which comes back whenever
     * delegate is unset.
     */
    @Override
    public String[] getFeatureNames(BeatsProperties properties) {
        BeatsListener listener = this.delegate;
        return listener != null ? listener.getFeatureNames(properties) : null;
    }

    @Override
    public void onSourceDeviceChanged(byte[] address, String name, boolean connected) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onSourceDeviceChanged(address, name, connected);
        }
    }

    /**
     * The four float readings are handed on as they are; nothing here rounds or clamps them.
     */
    @Override
    public void onSealTestResult(float firstConfidence, float secondConfidence, float firstSeal, float secondSeal) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onSealTestResult(firstConfidence, secondConfidence, firstSeal, secondSeal);
        }
    }

    /**
     * Left comes before right, so the receiver can tell the two buds apart by argument position
     * alone.
     */
    @Override
    public void onBudLocationChanged(BudLocation left, BudLocation right) {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onBudLocationChanged(left, right);
        }
    }

    @Override
    public void onFirmwareTransferCompleted() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            listener.onFirmwareTransferCompleted();
        }
    }

    @Override
    public void onReadyToTransfer() {
        BeatsListener listener = this.delegate;
        if (listener != null) {
            // Like the other firmware-transfer callbacks, this one is dropped when no delegate is
            // set.
            listener.onReadyToTransfer();
        }
    }
}
