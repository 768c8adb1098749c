package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * The lazy view-model initializers of several screens, R8-merged under one name and chosen by
 * kind: kind 1 gives the noise-control head its AncModeController; kind 3 gives the terms screen (owner) its StateFlowViewModel from the screen's store.
 */
public final class ViewModelInitializer implements Function0<Object> {
    public final int kind;
    public Object owner;
    public Object producer;

    public ViewModelInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                // AncConfigHeadFragment (owner): its AncModeController from the store of the
                // owner the producer gives (the activity, shared with the body).
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.owner;
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Function0) this.producer).invoke();
                return Coroutines.resolveViewModel(Reflection.getOrCreateKotlinClass(AncModeController.class), storeOwner.getViewModelStore(), fragment.getDefaultViewModelCreationExtras(), ChangeCounter.scopeOf(fragment));
            }
            case 3:
                return new ViewModelProvider((ViewModelStoreOwner) this.owner, new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        return modelClass.cast(new StateFlowViewModel(null));
                    }
                }).get(StateFlowViewModel.class);
            default:
                throw new IllegalStateException("ViewModelInitializer kind " + this.kind + " is not written yet");
        }
    }
}
