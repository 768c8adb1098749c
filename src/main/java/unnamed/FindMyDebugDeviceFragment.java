/*
 * Fragment that lists debug devices. onAttach stores the context. onCreateView inflates the layout
 * and binds its empty-state text and recycler view into a holder. onViewCreated observes the
 * loader's live data, sets up the adapter and layout manager, and triggers device loading. Two
 * view models are obtained lazily through factories that each hold a back reference to this
 * fragment. The binding is set in onCreateView and cleared in onDestroyView, so view code may only
 * use it between those two calls.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

import java.util.ArrayList;

public final class FindMyDebugDeviceFragment extends BaseFragment2 {
    public final MultiTypeAdapter adapter;
    /**
     * This stays null before onCreateView, after onDestroyView, and when a required child view is
     * missing.
     */
    public MultiRoleHolder binding;
    public Context context;
    /**
     * Both delegates are lazy. Factory 0 backs the DeviceListLoader used in onViewCreated and
     * factory 1 backs the second delegate, and each value is built on its first getValue call.
     */
    public final SafeLazy viewModelDelegate;
    public final SafeLazy secondViewModelDelegate;

    public FindMyDebugDeviceFragment() {
        DebugDeviceModelFactory firstFactory = new DebugDeviceModelFactory(0);
        firstFactory.fragment = this;
        this.viewModelDelegate = new SafeLazy(firstFactory);
        // The adapter starts with an empty item list.
        MultiTypeAdapter adapterInstance = new MultiTypeAdapter(3);
        adapterInstance.items = new ArrayList<>();
        this.adapter = adapterInstance;
        DebugDeviceModelFactory secondFactory = new DebugDeviceModelFactory(1);
        secondFactory.fragment = this;
        this.secondViewModelDelegate = new SafeLazy(secondFactory);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the holder here stops it from keeping the destroyed view hierarchy alive.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // This throws NullPointerException on a null view and serves only as a non-null check.
        view.getClass();
        // The host activity's result is set to RESULT_OK (-1) as soon as the view exists.
        requireActivity().setResult(-1);
        SafeLazy viewModelLazy = this.viewModelDelegate;
        ((DeviceListLoader) viewModelLazy.getValue()).loadDevices();
        MutableLiveData liveDataSource = ((DeviceListLoader) viewModelLazy.getValue()).loadObserver;
        LifecycleOwner fragmentHost = getViewLifecycleOwner();
        ActionDispatcher2 actionDispatcher2 = new ActionDispatcher2(13);
        actionDispatcher2.target = this;
        ObserverWrapper observerWrapper2 = new ObserverWrapper(4);
        observerWrapper2.delegate = actionDispatcher2;
        // Because the observer is bound to the view lifecycle owner, LiveData removes it once the
        // view is destroyed, in step with the binding being cleared.
        liveDataSource.observe(fragmentHost, observerWrapper2);

        // The first state hides the recycler and shows the empty-state text. Here tertiary is the
        // RecyclerView and secondary the TextView, as set in onCreateView.
        MultiRoleHolder multiRoleHolder = this.binding;
        multiRoleHolder.getClass();
        ((RecyclerView) multiRoleHolder.tertiary).setVisibility(View.GONE);
        multiRoleHolder = this.binding;
        multiRoleHolder.getClass();
        ((TextView) multiRoleHolder.secondary).setVisibility(View.VISIBLE);
        // The adapter gets its back reference to this fragment before it is attached to the
        // recycler.
        this.adapter.owner = this;
        multiRoleHolder = this.binding;
        multiRoleHolder.getClass();
        RecyclerView recyclerView = (RecyclerView) multiRoleHolder.tertiary;
        recyclerView.setAdapter(this.adapter);
        multiRoleHolder = this.binding;
        multiRoleHolder.getClass();
        ((RecyclerView) multiRoleHolder.tertiary).setLayoutManager(new LinearLayoutManager(getContext()));
        ((DeviceListLoader) viewModelLazy.getValue()).loadDevices();
    }

    @Override
    public final void onAttach(Context context) {
        context.getClass();
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.getClass();
        // The view is inflated without attaching it to the parent, because the fragment manager
        // adds the returned view itself.
        View inflatedView = layoutInflater.inflate(R.layout.fragment_find_my_debug_device_selection, viewGroup, false);
        // viewId tracks which lookup is in progress, so the error message names the first child
        // that was not found.
        int viewId = R.id.emptyViewDebug;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.emptyViewDebug);
        if (textView != null) {
            viewId = R.id.findMyDebugRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflatedView, R.id.findMyDebugRecyclerView);
            if (recyclerView != null) {
                // The root must be a ConstraintLayout for this cast to succeed.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflatedView;
                MultiRoleHolder multiRoleHolder = new MultiRoleHolder(18);
                multiRoleHolder.primary = constraintLayout;
                multiRoleHolder.secondary = textView;
                multiRoleHolder.tertiary = recyclerView;
                this.binding = multiRoleHolder;
                constraintLayout.getClass();
                return constraintLayout;
            }
        }
        // When a child is missing, the error is reported, binding stays unset and null is
        // returned.
        String string = "Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(viewId));
        Logger3.reportError(string);
        return null;
    }
}
