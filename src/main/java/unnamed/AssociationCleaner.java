package unnamed;

import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;
import android.net.MacAddress;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;

/**
 * Removes the companion-device association of a device, so an unbonded device is no longer
 * associated with the app.
 */
public final class AssociationCleaner {
    public void clear(String address) {
        CompanionDeviceManager manager = (CompanionDeviceManager) GlobalContext.INSTANCE.get()
                .get(JvmClassMappingKt.getKotlinClass(CompanionDeviceManager.class), null, null);
        for (AssociationInfo info : manager.getMyAssociations()) {
            MacAddress mac = info.getDeviceMacAddress();
            if (mac != null && mac.toString().equalsIgnoreCase(address)) {
                manager.disassociate(info.getId());
            }
        }
    }
}
