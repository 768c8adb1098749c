/*
 * Restores a fragment's saved registry state in a fixed order: attach the registry owner, enable
 * saved-state handles, then pass the stored registryState bundle to the controller.
 */
package unnamed;

import android.os.Bundle;

public final class SavedStateRestorer extends FragmentBase {
    public BaseFragment2 fragment;

    @Override
    public final void performRestore() {
        BaseFragment2 frag = this.fragment;
        ((RegistryOwner) frag.registryController.owner).attach();
        SavedStateHandles.enable(frag);
        Bundle args = frag.savedState;
        // Without a saved bundle, the controller receives null.
        Bundle savedState = (args != null) ?
                args.getBundle("registryState") : null;
        frag.registryController.restore(savedState);
    }
}
