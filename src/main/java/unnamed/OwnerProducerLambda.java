package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The view-model owner of a screen's fragment. Kind 0: the noise-control body shares the
 * controller of its head, so the owner is the hosting activity.
 */
public final class OwnerProducerLambda implements Function0<Object> {
    public final int kind;
    public Fragment fragment;

    public OwnerProducerLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity();
    }
}
