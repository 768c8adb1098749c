/*
 * Edits a fake device through Android fragment callbacks that split the work. onAttach keeps the
 * hosting FakeDeviceActivity, and onCreateView inflates the layout, checks that the required
 * children exist, stores them in a DeviceHolder binding and resolves FakeDeviceViewModel through
 * Koin. onViewCreated then attaches the product adapter, the click and seek-bar listeners and six
 * LiveData observers, copies any device info from the arguments into the view model and registers
 * the view model on the lifecycle. onCreateView must set binding and viewModel before
 * onViewCreated reads them, and onDestroyView clears binding.
 */
package unnamed;

import android.os.Build;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.invoke.VarHandle;

public final class FakeDeviceEditFragment extends BaseFragment2 {
    
    /**
     * Holds the views found in onCreateView and is null outside the span from onCreateView to
     * onDestroyView; each read is followed by getClass(), which throws NullPointerException if it
     * is read outside that span.
     */
    public DeviceHolder binding;
    public FakeDeviceActivity fakeDeviceActivity;
    /**
     * Assigned only in onCreateView; each read in onViewCreated checks it and throws the Kotlin
     * uninitialized-property exception when it is still null.
     */
    public FakeDeviceViewModel viewModel;
    /**
     * Built from a TaskDispatcher whose payload is this fragment; getValue in onViewCreated
     * supplies the FakeProductAdapter.
     */
    public final SafeLazy productAdapter;
    /**
     * The save and connection listeners are one class told apart only by the constructor argument,
     * 0 or 1; both are made once per fragment and reattached to the new buttons each time the view
     * is created.
     */
    public final FakeDeviceClickListener saveClickListener;
    public final FakeDeviceClickListener connectionClickListener;
    public final SeekBarChangeHandler batteryLevelListener;
    
    public FakeDeviceEditFragment() {
        TaskDispatcher dispatcher = new TaskDispatcher(11);
        dispatcher.payload = this;
        // storeStoreFence keeps the payload store ordered before the stores that follow it, such
        // as handing the dispatcher to SafeLazy; each fence below does the same for the object
        // just filled in.
        VarHandle.storeStoreFence();
        productAdapter = new SafeLazy(dispatcher);
        FakeDeviceClickListener listener = new FakeDeviceClickListener(0);
        listener.fragment = this;
        VarHandle.storeStoreFence();
        saveClickListener = listener;
        listener = new FakeDeviceClickListener(1);
        listener.fragment = this;
        VarHandle.storeStoreFence();
        connectionClickListener = listener;
        SeekBarChangeHandler seekBarHandler = new SeekBarChangeHandler(0);
        seekBarHandler.owner = this;
        VarHandle.storeStoreFence();
        batteryLevelListener = seekBarHandler;
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference releases the destroyed views, while the listeners, adapter holder
        // and view model fields remain and are rebound on the next onCreateView and onViewCreated.
        this.binding = null;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // getClass() on the parameter and after each binding read serves only as a null check.
        view.getClass();
        DeviceHolder binding = this.binding;
        binding.getClass();
        RecyclerView productRecyclerView = (RecyclerView) binding.productRecyclerView;
        // requireContext throws IllegalStateException if the fragment has no context; its result
        // is discarded and the next line calls it again.
        this.requireContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps item order unreversed.
        productRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        binding = this.binding;
        binding.getClass();
        ((RecyclerView) binding.productRecyclerView).setAdapter((FakeProductAdapter) this.productAdapter.getValue());
        binding = this.binding;
        binding.getClass();
        ((Button) binding.saveButton).setOnClickListener(this.saveClickListener);
        binding = this.binding;
        binding.getClass();
        ((SeekBar) binding.batteryLevelSeekBar).setOnSeekBarChangeListener(this.batteryLevelListener);
        binding = this.binding;
        binding.getClass();
        ((Button) binding.connectionButton).setEnabled(true);
        binding = this.binding;
        binding.getClass();
        ((Button) binding.connectionButton).setOnClickListener(this.connectionClickListener);

        // Six streams are observed the same way: a FakeDeviceObserver whose index, 0 to 5, is
        // paired with one stream, wrapped in ObserverWrapper(4) and observed with the owner from
        // getViewOwner. An index must stay with its stream, or a handler receives the wrong
        // values.
        FakeDeviceViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        MutableLiveData liveData = viewModel.deviceLiveData;
        LifecycleOwner owner = this.getViewOwner();
        FakeDeviceObserver observer = new FakeDeviceObserver(0);
        observer.fragment = this;
        VarHandle.storeStoreFence();
        ObserverWrapper wrapper = new ObserverWrapper(4);
        wrapper.delegate = observer;
        VarHandle.storeStoreFence();
        liveData.observe(owner, wrapper);

        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        liveData = viewModel.productOptionsLiveData;
        owner = this.getViewOwner();
        observer = new FakeDeviceObserver(1);
        observer.fragment = this;
        VarHandle.storeStoreFence();
        wrapper = new ObserverWrapper(4);
        wrapper.delegate = observer;
        VarHandle.storeStoreFence();
        liveData.observe(owner, wrapper);

        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        liveData = viewModel.connectionModeLiveData;
        owner = this.getViewOwner();
        observer = new FakeDeviceObserver(2);
        observer.fragment = this;
        VarHandle.storeStoreFence();
        wrapper = new ObserverWrapper(4);
        wrapper.delegate = observer;
        VarHandle.storeStoreFence();
        liveData.observe(owner, wrapper);

        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        liveData = viewModel.batteryLevelLiveData;
        owner = this.getViewOwner();
        observer = new FakeDeviceObserver(3);
        observer.fragment = this;
        VarHandle.storeStoreFence();
        wrapper = new ObserverWrapper(4);
        wrapper.delegate = observer;
        VarHandle.storeStoreFence();
        liveData.observe(owner, wrapper);

        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        liveData = viewModel.deviceNameLiveData;
        owner = this.getViewOwner();
        observer = new FakeDeviceObserver(4);
        observer.fragment = this;
        VarHandle.storeStoreFence();
        wrapper = new ObserverWrapper(4);
        wrapper.delegate = observer;
        VarHandle.storeStoreFence();
        liveData.observe(owner, wrapper);

        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        liveData = viewModel.navigationLiveData;
        owner = this.getViewOwner();
        observer = new FakeDeviceObserver(5);
        observer.fragment = this;
        VarHandle.storeStoreFence();
        wrapper = new ObserverWrapper(4);
        wrapper.delegate = observer;
        VarHandle.storeStoreFence();
        liveData.observe(owner, wrapper);

        // Device info is read only when the arguments contain extra_device_info; from API 33 the
        // typed getSerializable overload is used, while older releases use the untyped one and
        // cast to ActionEvent.
        BaseBundle args = getArguments();
        if (args != null && args.containsKey("extra_device_info")) {
            Bundle bundleArgs = getArguments();
            ActionEvent deviceInfo;
            if (bundleArgs != null) {
                deviceInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? bundleArgs.getSerializable("extra_device_info", ActionEvent.class)
                        : (ActionEvent) bundleArgs.getSerializable("extra_device_info");
            } else {
                deviceInfo = null;
            }
            // A missing or null value leaves the view model's deviceInfo and hasDeviceInfo as they
            // were; otherwise both are set together.
            if (deviceInfo != null) {
                viewModel = this.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.deviceInfo = deviceInfo;
                viewModel.hasDeviceInfo = true;
            }
        }
        // The view model is registered only after deviceInfo is set, so any callback this
        // registration delivers already sees the argument values.
        Lifecycle registry = getLifecycle();
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        registry.addObserver(viewModel);
    }
    
    @Override
    public final void onAttach(Context context) {
        context.getClass();
        super.onAttach(context);
        // Only a FakeDeviceActivity host is kept; any other context goes to
        // Logger3.throwIllegalArgumentMessage and fakeDeviceActivity stays unset.
        if (context instanceof FakeDeviceActivity) {
            this.fakeDeviceActivity = (FakeDeviceActivity) context;
            return;
        }
        Logger3.throwIllegalArgumentMessage("Your activity must implement FakeFlowRouter");
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        inflater.getClass();
        // attachToRoot is false, so the inflated tree is not added to group here.
        View view = inflater.inflate(com.apple.bnd.R.layout.fragment_fake_device_edit, group, false);
        // id holds the view currently being looked up, so when the chain falls through the error
        // names the first missing view; for example, with no connectionButton in the layout, id is
        // R.id.connectionButton at the end.
        int id = com.apple.bnd.R.id.batteryLevelLabel;
        // batteryLevelLabel, buttonsContainer, deviceNameLayout, titleTextView and top_guideline
        // must exist but are not kept in the holder.
        if ((TextView) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.batteryLevelLabel) != null) {
            id = com.apple.bnd.R.id.batteryLevelSeekBar;
            SeekBar batteryLevelSeekBar = (SeekBar) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.batteryLevelSeekBar);
            if (batteryLevelSeekBar != null) {
                id = com.apple.bnd.R.id.batteryLevelTextView;
                TextView batteryLevelTextView = (TextView) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.batteryLevelTextView);
                if (batteryLevelTextView != null) {
                    id = com.apple.bnd.R.id.buttonsContainer;
                    if ((LinearLayout) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.buttonsContainer) != null) {
                        id = com.apple.bnd.R.id.connectionButton;
                        Button connectionButton = (Button) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.connectionButton);
                        if (connectionButton != null) {
                            id = com.apple.bnd.R.id.deviceNameEditText;
                            TextInputEditText deviceNameEditText = (TextInputEditText) ViewFinder.findChildViewById(view,
                                    com.apple.bnd.R.id.deviceNameEditText);
                            if (deviceNameEditText != null) {
                                id = com.apple.bnd.R.id.deviceNameLayout;
                                if ((TextInputLayout) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.deviceNameLayout) != null) {
                                    // middle_guide is looked up without a null check and without
                                    // updating id, so the layout may omit it.
                                    Guideline middleGuide = (Guideline) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.middle_guide);
                                    id = com.apple.bnd.R.id.productRecyclerView;
                                    RecyclerView productRecyclerView = (RecyclerView) ViewFinder.findChildViewById(view,
                                            com.apple.bnd.R.id.productRecyclerView);
                                    if (productRecyclerView != null) {
                                        id = com.apple.bnd.R.id.saveButton;
                                        Button saveButton = (Button) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.saveButton);
                                        if (saveButton != null) {
                                            id = com.apple.bnd.R.id.titleTextView;
                                            if ((TextView) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.titleTextView) != null) {
                                                id = com.apple.bnd.R.id.top_guideline;
                                                if ((Guideline) ViewFinder.findChildViewById(view, com.apple.bnd.R.id.top_guideline) != null) {
                                                    // The root must itself be a ConstraintLayout, or the
                                                    // cast throws ClassCastException.
                                                    ConstraintLayout layout = (ConstraintLayout) view;
                                                    DeviceHolder holder = new DeviceHolder(5);
                                                    holder.layout = layout;
                                                    holder.batteryLevelSeekBar = batteryLevelSeekBar;
                                                    holder.batteryLevelTextView = batteryLevelTextView;
                                                    holder.connectionButton = connectionButton;
                                                    holder.deviceNameEditText = deviceNameEditText;
                                                    holder.productRecyclerView = productRecyclerView;
                                                    holder.saveButton = saveButton;
                                                    VarHandle.storeStoreFence();
                                                    this.binding = holder;
                                                    // The view model is resolved from the fragment's
                                                    // ViewModelStore and default creation extras with
                                                    // the Koin scope from ChangeCounter.scopeOf. It is
                                                    // assigned before the root is returned, which
                                                    // onViewCreated relies on.
                                                    ViewModelStore store = this.getViewModelStore();
                                                    CreationExtras params = this.getDefaultViewModelCreationExtras();
                                                    Scope scope = ChangeCounter.scopeOf(this);
                                                    this.viewModel = (FakeDeviceViewModel) Coroutines.resolveViewModel(
                                                            Reflection.getOrCreateKotlinClass(FakeDeviceViewModel.class), store, params, scope);
                                                    DeviceHolder binding = this.binding;
                                                    binding.getClass();
                                                    ConstraintLayout root = (ConstraintLayout) binding.layout;
                                                    root.getClass();
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is absent; the error is logged and null returned.
        Logger3.logError("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // binding and viewModel stay unassigned on this path, so onViewCreated must not run
        // afterwards or its first binding read fails.
        return null;
    }
}
