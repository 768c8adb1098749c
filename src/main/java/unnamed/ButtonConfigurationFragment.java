/*
 * Shows the settings screen for one earbud button's mode as a two-item list. onCreateView resolves
 * the view model through Koin and inflates the layout, and it must run before onViewCreated,
 * because getViewModel throws while viewModel is unset. onViewCreated then observes the view
 * model's modeChanges and statusChanges for as long as the view exists. It sets the selected mode
 * from the "OPTION" argument and the device's current mode for that side, then fills the
 * RecyclerView with two localized labels through a SelectableListAdapter tied to an
 * ItemClickHandler.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v3.presentation.customconfiguration.buttonmode.basic.NonScrollingLayoutManager;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ButtonConfigurationFragment extends BaseFragment {

    /**
     * Assigned only in onCreateView; read through getViewModel so that early access fails loudly
     * instead of returning null.
     */
    public ButtonConfigurationViewModel viewModel;

    public RecyclerView buttonConfigurationOptions;
    public SelectableListAdapter adapter;

    /**
     * Throws UninitializedPropertyAccessException when viewModel has not been set yet, for example
     * if this is called before onCreateView.
     */
    public final ButtonConfigurationViewModel getViewModel() {
        ButtonConfigurationViewModel viewModel = this.viewModel;
        if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    @Override
    public final void onViewCreated(View view, Bundle args) {
        // Acts as a null check: a null view throws NullPointerException here.
        view.getClass();

        MutableLiveData modeChanges = this.getViewModel().modeChanges;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // Both observers are registered with the view's lifecycle owner, so LiveData stops
        // delivering to them once the view is destroyed; the mode observer is built with 1 and the
        // status observer with 0.
        ButtonConfigurationObserver modeObserver = new ButtonConfigurationObserver(1);
        modeObserver.fragment = this;
        // The fence orders the store of fragment before the observer is handed to LiveData, so the
        // observer never sees the field unset.
        VarHandle.storeStoreFence();
        modeChanges.observe(owner, modeObserver);

        MutableLiveData statusChanges = this.getViewModel().statusChanges;
        LifecycleOwner statusOwner = this.getViewLifecycleOwner();
        ButtonConfigurationObserver statusObserver = new ButtonConfigurationObserver(0);
        statusObserver.fragment = this;
        VarHandle.storeStoreFence();
        statusChanges.observe(statusOwner, statusObserver);

        // "OPTION" selects the button: 1 is the right one, anything else the left one
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            ButtonConfigurationViewModel model = this.getViewModel();
            // A missing "OPTION" argument reads as 0, which selects the left button.
            int option = arguments.getInt("OPTION", 0);
            MutableLiveData selectedMode = model.selectedMode;
            BeatsDeviceApi device = model.device;
            // selected becomes 1 only when that side's device mode is exactly 1. For example,
            // OPTION 1 with right mode 1 gives 1, and OPTION 0 with left mode 2 gives 0.
            int selected = 0;
            if (option == 1) {
                if (device.getButtonModeRight() == 1) {
                    selected = 1;
                }
            }
            else  {
                if (device.getButtonModeLeft() == 1) {
                    selected = 1;
                }
            }
            selectedMode.setValue(selected);
            // Records on the view model which side this screen edits.
            model.selectedOption = option;
        }

        // If onCreateView produced no view, getView returns null and the list setup is skipped.
        View root = getView();
        if(root != null) {
            String[] labels = new String[2];
            Context context = this.getContext();
            // Labels are resolved through the context held by the BroadcastHelper's
            // stringResolver; if that resolver is not a BeatsStringResolver, the cast throws.
            Context resources = ((BeatsStringResolver)new BroadcastHelper(context, 12).stringResolver).context;
            labels[0] = resources.getString(R.string.product_settings_button_configuration_option_1);
            labels[1] = resources.getString(R.string.product_settings_button_configuration_option_2);
            // The label order fixes the list positions: option_1 is at index 0 and option_2 at
            // index 1.
            List options = CollectionsKt.listOf(labels);

            View found = root.findViewById(R.id.button_configuration_options);
            found.getClass();
            RecyclerView optionsView = this.buttonConfigurationOptions = (RecyclerView)found;

            root.getContext();
            // The layout manager is set before the adapter, so the list can lay out its rows as
            // soon as it has data.
            optionsView.setLayoutManager(new NonScrollingLayoutManager(root.getContext()));

            ItemClickHandler clickHandler = new ItemClickHandler(21, false);
            clickHandler.h = this;
            VarHandle.storeStoreFence();
            // The adapter gets the labels as items and the click handler, which has this fragment
            // as h, as its holder.
            SelectableListAdapter listAdapter = new SelectableListAdapter(0);
            listAdapter.items = options;
            listAdapter.holder = clickHandler;
            VarHandle.storeStoreFence();
            this.adapter = listAdapter;
            RecyclerView list = this.buttonConfigurationOptions;
            if(list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonConfigurationOptions");
                throw null;
            }
            list.setAdapter(listAdapter);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();

        // Passing the fragment's ViewModelStore, creation extras and Koin scope lets
        // resolveViewModel return the instance kept in this fragment's store.
        ViewModelStore viewModelStore = this.getViewModelStore();
        CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
        Scope savedStateOwner = ChangeCounter.scopeOf(this);

        this.viewModel = (ButtonConfigurationViewModel) Coroutines.resolveViewModel(
                Reflection.getOrCreateKotlinClass(ButtonConfigurationViewModel.class),
                viewModelStore,
                creationExtras,
                savedStateOwner);

        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(
                R.layout.button_configuration_fragment, container, false);
    }
}
