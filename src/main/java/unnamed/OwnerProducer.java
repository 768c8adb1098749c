package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The view-model owner of the noise control and volume screen's fragments: the head and the body
 * share one CustomConfigurationViewModel, so the owner is the hosting activity.
 */
public final class OwnerProducer implements Function0<Object> {
    public final int kind;
    public Fragment owner;

    public OwnerProducer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return owner.requireActivity();
    }
}
