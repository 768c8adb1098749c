/*
 * Base activity that, after the superclass onCreate, resolves a view model through Koin and stores
 * it in viewModel; subclasses supply reload, showItems and updateItems.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

public abstract class ViewModelActivity extends BaseRemoteServiceActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModelStore store = getViewModelStore();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        // Resolves WelcomeViewModel against this activity's ViewModelStore, its default creation
        // extras and its Koin scope, with no key, qualifier or parameters.
        this.viewModel = (BeatsRemoteViewModel) GetViewModelKt.resolveViewModel(JvmClassMappingKt.getKotlinClass(WelcomeViewModel.class), store, null, extras, null, scope, null);
    }

    public abstract void reload();

    public abstract void showItems(List items);

    public abstract void updateItems(List items);
}
