/*
 * Keeps process-wide state shared by all delegates: a list of weak references to live delegates,
 * the lock that guards it, a registry built once in the static initializer, and a cached flag read
 * from service metadata. removeDelegate must hold delegatesLock while it walks the weak list.
 * readAutoStoreLocales reads the package manager only until it has a cached answer.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.view.View;
import android.view.ViewGroup;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

public abstract class DelegateBase {
    public static final int UNSET_MODE;
    public static final DelegateRegistry registry;
    /**
     * Tri-state cache: null means not read yet (or the service had no metadata), otherwise the
     * stored metadata value.
     */
    public static Boolean autoStoreLocales;
    public static boolean autoStoreChecked;
    public static final WeakDelegateList activeDelegates;
    public static final Object delegatesLock;

    public static void removeDelegate(AppDelegateOwner delegate) {
        synchronized(delegatesLock) {
            WeakDelegateList delegates = DelegateBase.activeDelegates;
            // Removing through the iterator rather than the list keeps the walk valid while
            // entries are dropped.
            WeakDelegateListIterator iterator = new WeakDelegateListIterator(delegates);
            // Drops the given delegate together with any references already cleared
            while (iterator.hasNext()) {
                DelegateBase current = (DelegateBase) ((WeakReference) iterator.next()).get();
                // Live delegates other than the target are kept; the target and any entry whose
                // referent was collected (get() returned null) fall through to remove().
                if (current != delegate && current != null) {
                    continue;
                }
                iterator.remove();
            }
        }
    }

    public static boolean readAutoStoreLocales(Context context) {
        if (autoStoreLocales == null) {
            try {
                int serviceFlags = AppService.flags;
                int flags = PackageFlags.getDisabledComponentFlag();
                // 128 is PackageManager.GET_META_DATA; without it serviceInfo.metaData is not
                // filled in and the lookup below would always miss.
                ServiceInfo serviceInfo = context.getPackageManager().getServiceInfo(new ComponentName(context, AppService.class), flags | 128);
                // With no metadata the cache stays null, so the next call queries the package
                // manager again and this call returns false.
                if (serviceInfo.metaData != null) {
                    autoStoreLocales = serviceInfo.metaData.getBoolean("autoStoreLocales");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing service is cached as false, so the lookup is not retried.
                autoStoreLocales = false;
            }
        }

        return autoStoreLocales != null && autoStoreLocales;
    }

    public abstract void onDestroy();

    public abstract boolean requestFeature(int featureId);

    public abstract void setContentView(View view);

    public abstract void setContentViewRes(int layoutResId);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams params);

    public abstract void setTitle(CharSequence title);

    public abstract void onStart();

    public abstract void onStop();

    static {
        MultiModeExecutor modeValue = new MultiModeExecutor(0);
        DelegateRegistry registryInstance = new DelegateRegistry(0);
        registryInstance.lock = new Object();
        registryInstance.pendingTasks = new ArrayDeque();
        registryInstance.executor = modeValue;
        // The fence orders the writes to the registry's fields before the reference is published
        // in the static field, so a reader of registry does not see it half built.
        VarHandle.storeStoreFence();
        registry = registryInstance;
        UNSET_MODE = -100;
        autoStoreLocales = null;
        autoStoreChecked = false;
        activeDelegates = new WeakDelegateList(0);
        delegatesLock = new Object();
    }
}
