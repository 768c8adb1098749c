package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the card, tour and debug fragments: the AndroidX Fragment.
 */
public abstract class BaseFragment2 extends Fragment {
}
