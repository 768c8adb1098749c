/*
 * Resolves a view model of viewModelClass through Koin for any ViewModelStoreOwner, taking the
 * creation extras and Koin scope from the owner when it offers them and falling back otherwise.
 */
package unnamed;

import android.content.ComponentCallbacks;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/** Koin's view model lookup for a ViewModelStoreOwner. */
public final class ViewModelLookup {
    public static ViewModel getViewModel(ViewModelStoreOwner owner, Qualifier qualifier, KClass viewModelClass, Function0 parameters) {
        // Owners without a default factory give empty extras.
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // Android components use their own Koin scope; other owners use the global root scope,
        // which needs Koin started.
        Scope scope = owner instanceof ComponentCallbacks ? AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) owner)
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        // The null key leaves the store key to Koin; qualifier and parameters pass through
        // unchanged.
        return GetViewModelKt.resolveViewModel(viewModelClass, owner.getViewModelStore(), null, extras, qualifier, scope, parameters);
    }
}
