/*
 * Shows a two-column grid of devices from DeviceCollectionViewModel, with a button for adding a
 * device, inside a host that must be a FakeDeviceActivity. onAttach stores the host and passes any
 * other context to Logger3. onCreateView inflates the layout, checks the required views, fills the
 * TransitionContext holder and builds the view model through a factory with two use cases.
 * onViewCreated attaches the lazily built DeviceListAdapter, wires the button and observes
 * devicesObservable, and onDestroyView detaches the adapter and drops the holder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceCollectionFragment extends BaseFragment2 {

    /**
     * Holds root, button, recycler and emptyText; set only when each required view is found, and
     * null after onDestroyView.
     */
    public TransitionContext binding;
    public DeviceCollectionViewModel viewModel;
    /**
     * Built through a TaskDispatcher variant 9 factory holding this fragment. The field is final,
     * so the fragment keeps one SafeLazy across view recreations, which is why onDestroyView
     * detaches the adapter from the old RecyclerView.
     */
    public final SafeLazy adapter;
    public FakeDeviceActivity fakeDeviceActivity;

    // Lazy-loaded DeviceListAdapter
    public DeviceCollectionFragment() {
        super();
        TaskDispatcher adapterFactory = new TaskDispatcher(9);
        adapterFactory.payload = this;
        VarHandle.storeStoreFence();
        adapter = new SafeLazy(adapterFactory);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Set up the RecyclerView and add device button functionality
        requireContext();
        GridLayoutManager grid = new GridLayoutManager(requireContext(), 2);

        ((RecyclerView) binding.recycler).setLayoutManager(grid);
        ((RecyclerView) binding.recycler).setAdapter((DeviceListAdapter) adapter.getValue());
        View addButton = (FloatingActionButton) binding.button;
        // Clicks on the add button go to ViewClickDispatcher variant 16 with this fragment as
        // target.
        ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(16);
        clickDispatcher.target = this;
        VarHandle.storeStoreFence();
        addButton.setOnClickListener(clickDispatcher);

        // Observe the view model and register it with the lifecycle
        DeviceCollectionViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveData items = model.devicesObservable;
        // Uses the view's lifecycle owner, so this subscription ends with the view even though the
        // fragment may live on.
        LifecycleOwner host = getViewLifecycleOwner();
        EndCallObserver obs = new EndCallObserver(2);
        obs.fragment = this;
        VarHandle.storeStoreFence();
        items.observe(host, obs);

        // The view model is registered with the fragment's own lifecycle, not the view's, so it
        // receives the fragment's lifecycle events.
        Lifecycle cb = getLifecycle();
        DeviceCollectionViewModel model2 = viewModel;
        if (model2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        cb.addObserver(model2);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Only a FakeDeviceActivity host is kept; any other context goes to
        // Logger3.throwIllegalArgumentMessage with a message naming FakeFlowRouter.
        if (context instanceof FakeDeviceActivity) {
            this.fakeDeviceActivity = (FakeDeviceActivity) context;
            return;
        }
        Logger3.throwIllegalArgumentMessage("Your activity must implement FakeFlowRouter");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View contentView = inflater.inflate(com.apple.bnd.R.layout.fragment_device_collection, container, false);
        // As in onCreateView of the device fragment, id is set before each lookup so that the
        // error log names the view that was missing.
        int id = com.apple.bnd.R.id.addDeviceButton;
        FloatingActionButton addDeviceButton = (FloatingActionButton) ViewFinder.find(contentView,
                com.apple.bnd.R.id.addDeviceButton);
        if (addDeviceButton != null) {
            id = com.apple.bnd.R.id.collectionRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(contentView,
                    com.apple.bnd.R.id.collectionRecyclerView);
            if (recyclerView != null) {
                id = com.apple.bnd.R.id.collectionTitle;
                // collectionTitle, contentContainer and top_guideline are only checked for
                // presence and are not kept.
                if ((TextView) ViewFinder.find(contentView, com.apple.bnd.R.id.collectionTitle) != null) {
                    id = com.apple.bnd.R.id.contentContainer;
                    if ((ConstraintLayout) ViewFinder.find(contentView, com.apple.bnd.R.id.contentContainer) != null) {
                        id = com.apple.bnd.R.id.emptyView;
                        TextView emptyView = (TextView) ViewFinder.find(contentView, com.apple.bnd.R.id.emptyView);
                        if (emptyView != null) {
                            id = com.apple.bnd.R.id.top_guideline;
                            if ((Guideline) ViewFinder.find(contentView, com.apple.bnd.R.id.top_guideline) != null) {
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) contentView;
                                TransitionContext bindingObj = new TransitionContext(10);
                                bindingObj.root = coordinatorLayout;
                                bindingObj.button = addDeviceButton;
                                bindingObj.recycler = recyclerView;
                                bindingObj.emptyText = emptyView;
                                VarHandle.storeStoreFence();
                                binding = bindingObj;

                                Context context = requireContext();
                                // The factory ignores modelClass and always builds a
                                // DeviceCollectionViewModel with two use cases made from the
                                // captured context; ViewModelProvider calls create only when this
                                // fragment's store has no such view model yet, so after a view
                                // recreation the existing instance is returned.
                                viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
                                    @Override
                                    public <T extends ViewModel> T create(Class<T> modelClass) {
                                        return (T) new DeviceCollectionViewModel(new LoadDeviceListUseCase(context),
                                                new LoadConnectedDeviceInfoUseCase(context));
                                    }
                                }).get(DeviceCollectionViewModel.class);
                                TransitionContext views = binding;
                                views.getClass(); // implicit null check
                                CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) views.root;
                                coordinatorLayout2.getClass(); // implicit null check
                                return coordinatorLayout2;
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup ends here, with binding and viewModel left unset.
        Logger3.logError("Missing required view with ID: " +
                contentView.getResources().getResourceName(id));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter belongs to the fragment and outlives the view, so it is detached here;
        // otherwise it would stay registered with the discarded RecyclerView.
        if (binding != null) {
            ((RecyclerView) binding.recycler).setAdapter(null);
        }
        binding = null;
    }
}
