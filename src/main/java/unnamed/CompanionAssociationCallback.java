/*
 * Handles the outcome of one companion-device association request for a given Bluetooth device. A
 * created association starts presence observation for the device's address and refreshes its
 * settings entry. A pending one launches the system chooser through the host's launcher, and a
 * failure is mapped to a disconnect reason. Every terminal path completes the observer with null
 * and then emits a PairingResult carrying the originally requested value to the binder.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;
import android.content.IntentSender;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class CompanionAssociationCallback extends CompanionDeviceManager.Callback {
   public final CompanionPairing pairing;
   public final BluetoothDevice device;
   public final ResultObserver observer;
   public final ResultSubject binder;
   public final PairingRequest pairingRequest;

    public CompanionAssociationCallback(CompanionPairing shared2, BluetoothDevice device, ResultObserver observer, ResultSubject binder, PairingRequest targetState) {

      super();
      this.pairing = shared2;
      this.device = device;
      this.observer = observer;
      this.binder = binder;
      this.pairingRequest = targetState;
   }

    @Override
    public final void onAssociationCreated(AssociationInfo associationInfo) {
        associationInfo.toString();

        super.onAssociationCreated(associationInfo);

        // The presence observation and the settings refresh both run before the observer is
        // completed, so anything reacting to the success result finds them already started.
        BluetoothDevice device = this.device;
        String addr = device.getAddress();
        CompanionPairing pairing = this.pairing;
        ((CompanionDeviceManager) pairing.deviceManager.getValue()).startObservingDevicePresence(addr);
        PropertyRepository repository = (PropertyRepository) pairing.propertyRepository.getValue();
        String address = device.getAddress();
        ((DevicePropertyRepository) repository).settingsFlow.update(address);
        this.observer.complete(null);
        // Success result: the flag is true and no reason is given.
        PairingResult params = new PairingResult(true, null, this.pairingRequest.requested, 2);
        this.binder.emit(params);

    }

    @Override
    public final void onAssociationPending(IntentSender intentSender) {
      CompanionPairing pairing = this.pairing;
      intentSender.toString();

      // A failed chooser launch completes the observer and emits a failed result.
      try {
          ChooserHost chooseFragment = (ChooserHost) pairing.chooserHost.getValue();
          // When the launch succeeds this method emits nothing, and the result comes through the
          // other callbacks; only a failed launch ends the request here.
          chooseFragment.chooseDeviceLauncher.startIntentSender(intentSender, null, 0, 0, 0);
      } catch (IntentSender.SendIntentException var5) {
          var5.getMessage();
          this.observer.complete(null);
          PairingResult status = new PairingResult(false, DisconnectReason.NONE, this.pairingRequest.requested);
          this.binder.emit(status);
      }

    }


    @Override
    public final void onFailure(CharSequence error) {
        Objects.toString(error);

        DisconnectReason reason = DisconnectReason.NONE;
        // Maps the three known error strings to reasons; any other text, including null, leaves
        // DisconnectReason.NONE.
        if (Intrinsics.areEqual(error, "user_rejected")) {
           reason = DisconnectReason.REJECTED_BY_USER;
        } else if (Intrinsics.areEqual(error, "canceled")) {
           reason = DisconnectReason.CANCELED_BY_USER;
        } else if (Intrinsics.areEqual(error, "discovery_timeout")) {
           reason = DisconnectReason.DISCOVERY_TIMEOUT;
        }

        this.observer.complete(null);
        PairingResult status = new PairingResult(false, reason, this.pairingRequest.requested);
        this.binder.emit(status);
    }

}
