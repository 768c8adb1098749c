package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The view-model owner of a screen's fragment. Kind 1: the noise-control head shares its
 * controller with the body, so the owner is the hosting activity.
 */
public final class FragmentReference implements Function0<Object> {
    public final int kind;
    public Fragment fragment;

    public FragmentReference(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return fragment.requireActivity();
    }
}
