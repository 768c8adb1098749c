/*
 * Singleton that answers whether a Bluetooth address belongs to one of this app's companion-device
 * associations. It looks up the CompanionDeviceManager from the Koin root scope on each call. It
 * also keeps a static list of pending entries, which addItem prunes by address while holding the
 * instance lock.
 */
package unnamed;

import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;
import android.net.MacAddress;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Helper class used to manage Android Companion Device Manager activity
 */
public final class CompanionDeviceRegistry implements Authenticator {
    public static final CompanionDeviceRegistry INSTANCE = new CompanionDeviceRegistry();

    public static final ArrayList pendingItems;

    static {
        "vienna_".concat(CompanionDeviceRegistry.class.getSimpleName());
        pendingItems = new ArrayList<>();
    }

    /**
     * Builds a predicate object carrying the address and removes each entry it matches from
     * pendingItems; the lock serialises this against other callers synchronised on the singleton.
     */
    public final void addItem(String address) {
        synchronized (this) {
            ArrayList items = pendingItems;
            CountedAction action = new CountedAction(2);
            action.key = address;
            VarHandle.storeStoreFence();
            CollectionsKt.removeAll(items, (Function1) action);
        }
    }

    public static boolean isPairedWith(BeatsDeviceApi beatsDeviceApi) {
        String bluetoothAddress = beatsDeviceApi.getBluetoothAddress();

        return isAssociatedAddress(bluetoothAddress);
    }

    public static boolean isAssociatedAddress(String address) {
        Scope rootScope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        KClass managerClass = Reflection.getOrCreateKotlinClass(CompanionDeviceManager.class);
        List<AssociationInfo> associations = ((CompanionDeviceManager) rootScope.get(managerClass, null, null)).getMyAssociations();
        if (associations.isEmpty()) return false;

        for (AssociationInfo it : associations) {
            MacAddress deviceMacAddress = it.getDeviceMacAddress();
            if (deviceMacAddress != null) {
                // An all-ones mask compares every bit, so this is an exact address match.
                // MacAddress.fromString throws IllegalArgumentException for a malformed address
                // string, but only once an association with a non-null address is reached.
                if (deviceMacAddress.matches(
                        MacAddress.fromString(address),
                        MacAddress.fromString("ff:ff:ff:ff:ff:ff"))) {
                    return true;
                }
            }
        }

        return false;
    }
}
