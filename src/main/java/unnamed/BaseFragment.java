package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the device control fragments: the AndroidX Fragment.
 */
public abstract class BaseFragment extends Fragment {
}
