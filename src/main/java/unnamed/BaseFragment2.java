package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Base of the card, tour and debug fragments: the AndroidX Fragment.
 */
public abstract class BaseFragment2 extends Fragment {
    /** The hosting activity, or null while detached. */
    public Context getActivityContext() {
        return getActivity();
    }

    /** The hosting activity; throws while detached. */
    public final Context requireActivityContext() {
        return requireActivity();
    }

    /** The context this fragment is attached to, or null while detached. */
    public final Context getHostContext() {
        return getContext();
    }

    /** The hosting activity as the app's base activity, or null while detached. */
    public final ContextHost getHostActivity() {
        return (ContextHost) getActivity();
    }

    /** The application context, or null while detached. */
    public Context getAppContext() {
        Context context = getContext();
        return context != null ? context.getApplicationContext() : null;
    }

    /** The fragment's view; subclasses that take no saved state override this one. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** The owner of the fragment's view, for observers that stop with the view. */
    public final LifecycleOwner getViewOwner() {
        return getViewLifecycleOwner();
    }

    /** The extras a view model factory gets for this fragment (CommandFragment resolves its view model with them). */
    public final CreationExtras getCreationExtras() {
        return getDefaultViewModelCreationExtras();
    }

    /** The resources of the context this fragment is attached to; throws while detached. */
    public final Resources requireResources() {
        return requireContext().getResources();
    }

    /** The fragment's cached layout inflater (HeartRateGuideFragment makes it once). */
    public LayoutInflater layoutInflater;

    /** The library's onGetLayoutInflater. */
    public final LayoutInflater createLayoutInflater(Bundle savedInstanceState) {
        return onGetLayoutInflater(savedInstanceState);
    }
}
