package unnamed;

import android.companion.CompanionDeviceManager;
import android.companion.DeviceNotAssociatedException;

import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * DeviceConnector's request for a companion-associated device that is not bonded yet: the
 * companion device manager is asked to report the device's presence (the companion presence
 * service is woken when it comes into range).
 */
public final class AssociationRequest {
    public final void submit(String address) {
        CompanionDeviceManager manager = (CompanionDeviceManager) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(CompanionDeviceManager.class), null, null);
        try {
            manager.startObservingDevicePresence(address);
        } catch (DeviceNotAssociatedException e) {
            e.getMessage();
        }
    }
}
