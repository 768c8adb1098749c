package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * The lazy view-model lookup (Koin) of the noise control and volume fragments: their
 * CustomConfigurationViewModel from the store of the owner ownerProducer gives. The fragment
 * stands in fragment (the body) or owner (the head). Kind 7 is the volume configuration's
 * VolumeConfigViewModel.
 */
public final class ViewModelProducer implements Function0<Object> {
    public final int kind;
    public Fragment fragment;
    public Fragment owner;
    public Function0 ownerProducer;

    public ViewModelProducer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Fragment host = fragment != null ? fragment : owner;
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ownerProducer.invoke();
        return Coroutines.resolveViewModel(Reflection.getOrCreateKotlinClass(kind == 7 ? VolumeConfigViewModel.class : CustomConfigurationViewModel.class), storeOwner.getViewModelStore(), host.getDefaultViewModelCreationExtras(), ChangeCounter.scopeOf(host));
    }
}
