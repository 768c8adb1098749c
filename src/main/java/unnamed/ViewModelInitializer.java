package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The lazy view-model initializers of several screens, R8-merged under one name and chosen by
 * kind: kind 3 gives the terms screen (owner) its StateFlowViewModel from the screen's store.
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
