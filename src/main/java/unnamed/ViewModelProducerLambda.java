package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy view-model lookups (Koin) of the configuration fragments. Kind 0: NoiseControlFragment's
 * AncModeController from the store of the owner its ownerProducer gives.
 */
public final class ViewModelProducerLambda implements Function0<Object> {
    public final int kind;
    public Fragment fragment;
    public Function0 ownerProducer;

    public ViewModelProducerLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.invoke();
        return Coroutines.resolveViewModel(Reflection.getOrCreateKotlinClass(AncModeController.class), owner.getViewModelStore(), fragment.getDefaultViewModelCreationExtras(), ChangeCounter.scopeOf(fragment));
    }
}
