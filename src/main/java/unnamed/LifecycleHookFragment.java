package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * androidx's Fragment with its lifecycle handed on to short-named hooks, which its subclasses
 * override: x onAttach, z onCreateView, J onViewCreated, F onStart,
 * E onStop, B onDestroyView, C onDetach; h is the context and d the activity.
 */
public abstract class LifecycleHookFragment extends Fragment {
    public void x(Context context) {
    }

    public View z(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void J(View view, Bundle savedInstanceState) {
    }

    public void F() {
    }

    public void E() {
    }

    public void B() {
    }

    public void C() {
    }

    public final Context h() {
        return requireContext();
    }

    public final Activity d() {
        return getActivity();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        x(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return z(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        J(view, savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        F();
    }

    @Override
    public final void onStop() {
        E();
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        B();
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        C();
        super.onDetach();
    }
}
