package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Base of the device control fragments: the AndroidX Fragment, with the view built by the
 * two-argument onCreateView its subclasses override.
 */
public abstract class BaseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** Builds the fragment's view; null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Sets the fragment's arguments (Fragment.setArguments). */
    public final void applyArguments(Bundle arguments) {
        setArguments(arguments);
    }

    /** The view's lifecycle owner (Fragment.getViewLifecycleOwner). */
    public final LifecycleOwner getLifecycleOwner() {
        return getViewLifecycleOwner();
    }

    /** The view's lifecycle owner (Fragment.getViewLifecycleOwner). */
    public final LifecycleOwner lifecycleOwner() {
        return getViewLifecycleOwner();
    }

    /** The default view-model creation extras (Fragment.getDefaultViewModelCreationExtras). */
    public final CreationExtras getCreationExtras() {
        return getDefaultViewModelCreationExtras();
    }

    /** The host context, null while detached (Fragment.getContext). */
    public final Context getHostContext() {
        return getContext();
    }

    /** The host context, null while detached (Fragment.getContext). */
    public final Context context() {
        return getContext();
    }
}
