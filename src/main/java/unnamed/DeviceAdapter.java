package unnamed;

import android.companion.AssociationInfo;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.IntentSender;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

/**
 * The unattended-update card's enable answer: asks the system to associate the connected device
 * with the app (the companion association unattended updates need). The answer is true once the
 * association stands, false when the system refuses it or the chooser can't be shown.
 */
public final class DeviceAdapter implements ActionCallback {
    public EducationCardsCarouselActivity activity;
    /** The companion device manager (LazyInitializer kind 28). */
    public Lazy primary;
    /** The connection manager (LazyInitializer kind 29), for the connected device's address. */
    public Lazy secondary;

    @Override
    public final void onResult(Function1 onResult) {
        BeatsDeviceApi device = ((ConnectionManager2) secondary.getValue()).getConnectedDevice();
        BluetoothDeviceFilter filter = new BluetoothDeviceFilter.Builder().setAddress(device.getBluetoothAddress()).build();
        AssociationRequest request = new AssociationRequest.Builder().addDeviceFilter(filter).setSingleDevice(true).build();
        ((CompanionDeviceManager) primary.getValue()).associate(request, new CompanionDeviceManager.Callback() {
            @Override
            public void onAssociationPending(IntentSender chooserLauncher) {
                try {
                    activity.startIntentSenderForResult(chooserLauncher, 0, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    onResult.invoke(Boolean.FALSE);
                }
            }

            @Override
            public void onAssociationCreated(AssociationInfo associationInfo) {
                onResult.invoke(Boolean.TRUE);
            }

            @Override
            public void onFailure(CharSequence error) {
                onResult.invoke(Boolean.FALSE);
            }
        }, null);
    }
}
