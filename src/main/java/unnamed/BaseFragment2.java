package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the card, tour and debug fragments: the AndroidX Fragment.
 */
public abstract class BaseFragment2 extends Fragment {
    /** The hosting activity, or null while detached. */
    public Context getActivityContext() {
        return getActivity();
    }

    /** The application context, or null while detached. */
    public Context getAppContext() {
        Context context = getContext();
        return context != null ? context.getApplicationContext() : null;
    }
}
