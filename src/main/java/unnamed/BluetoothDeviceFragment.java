/*
 * Shows the details of one Bluetooth device and its GATT services, backed by a
 * BluetoothDeviceViewModel. onCreateView must run first: it inflates the layout, checks that each
 * required child view exists, fills the DeviceDetailViews holder and resolves the view model, or
 * logs the missing view's resource name and returns null. onViewCreated then subscribes two
 * DeviceStateConsumer observers to the view model's connectionState and scanResults, wires the
 * connect button, installs a ServicesAdapter on the services list and, when the arguments carry
 * KEY_BLUETOOTH_ADDRESS, publishes a new BluetoothDeviceItem for that address. onDestroyView drops
 * the view holder, and onDestroy closes any BluetoothGatt held by the current device item.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

/**
 * Suppresses Android lint's MissingPermission check for the whole class, which covers the
 * Bluetooth adapter and GATT calls below.
 */
@SuppressLint({"MissingPermission"})
public final class BluetoothDeviceFragment extends BaseFragment2 {

    // Set only by a successful onCreateView; each method that reads it goes through the Kotlin
    // uninitialized-property check, so onViewCreated or onDestroy without a resolved view model
    // throws UninitializedPropertyAccessException.
    public BluetoothDeviceViewModel viewModel;

    // Views of the inflated layout
    public DeviceDetailViews binding;

    // Adapter for the services list, initialized later
    public ServicesAdapter servicesAdapter;

    // Relies on onCreateView having returned a view: binding is read below without a null check,
    // and viewModel must already be resolved.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // 1) Observe the connection state inside the ViewModel
        BluetoothDeviceViewModel model = viewModel;
        // The same guard is repeated before each later read of viewModel and servicesAdapter.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            // Reached only if Intrinsics.throwUninitializedPropertyAccessException returns. throw null then raises
            // NullPointerException.
            throw null;
        }
        MutableLiveData state = model.connectionState;
        LifecycleOwner host = getViewOwner();
        DeviceStateConsumer obs;
        // Variant 0 of DeviceStateConsumer handles connection state and variant 1 handles scan
        // results below; both get this fragment through their fragment field.
        obs = new DeviceStateConsumer(0);
        obs.fragment = this;
        // The store-store fence keeps the field write ordered before the object is handed on, so
        // code that sees obs also sees obs.fragment.
        VarHandle.storeStoreFence();
        // The consumer is wrapped in an ObserverWrapper of kind 1, and the wrapper, not the
        // consumer, is what LiveData observes.
        ObserverWrapper wrapper = new ObserverWrapper(1);
        wrapper.delegate = obs;
        VarHandle.storeStoreFence();
        // Observing with the owner from getViewOwner ties the subscription to that owner's
        // lifecycle, so LiveData removes it when the owner is destroyed.
        state.observe(host, wrapper);

        // 2) Observe the scan results
        BluetoothDeviceViewModel model2 = viewModel;
        if (model2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Same wiring as for connection state, with consumer variant 1 on the scanResults
        // LiveData.
        MutableLiveData results = model2.scanResults;
        LifecycleOwner host2 = getViewOwner();
        DeviceStateConsumer obs2;
        obs2 = new DeviceStateConsumer(1);
        obs2.fragment = this;
        VarHandle.storeStoreFence();
        ObserverWrapper wrapper2 = new ObserverWrapper(1);
        wrapper2.delegate = obs2;
        VarHandle.storeStoreFence();
        results.observe(host2, wrapper2);

        // binding.connectButton is the btnConnectGatt view found in onCreateView; its clicks go to
        // ViewClickDispatcher variant 7 with this fragment as target.
        View connectButton = (Button) binding.connectButton;
        ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(7);
        clickDispatcher.target = this;
        VarHandle.storeStoreFence();
        connectButton.setOnClickListener(clickDispatcher);

        // Setup RecyclerView and Adapter
        ((RecyclerView) binding.servicesList).setLayoutManager(new LinearLayoutManager(getContext()));
        // A new ServicesAdapter is built on each onViewCreated, starting with an empty item list
        // and its own RecycledViewPool, so a recreated view gets a fresh adapter.
        ServicesAdapter svcAdapter = new ServicesAdapter();
        svcAdapter.owner = this;
        svcAdapter.items = new ArrayList<>();
        svcAdapter.pool = new RecyclerView.RecycledViewPool();
        VarHandle.storeStoreFence();
        servicesAdapter = svcAdapter;
        RecyclerView servicesList = (RecyclerView) binding.servicesList;
        ServicesAdapter adapter = servicesAdapter;
        // Cannot be null right after the assignment above; the check only mirrors the Kotlin
        // property access.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("servicesAdapter");
            throw null;
        }
        servicesList.setAdapter(adapter);
        BluetoothDeviceViewModel obj = viewModel;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Publish the device for the address passed in the arguments
        BaseBundle b = getArguments();
        // With no arguments, or no KEY_BLUETOOTH_ADDRESS string in them, deviceItem is left as it
        // was.
        String address = (b != null) ?
                b.getString("KEY_BLUETOOTH_ADDRESS") : null;
        if (address != null) {
            // getRemoteDevice builds a BluetoothDevice from the address string and throws
            // IllegalArgumentException if the string is not a valid Bluetooth address.
            BluetoothDevice device = obj.bluetoothManager.getAdapter().getRemoteDevice(address);
            MutableLiveData deviceItem = obj.deviceItem;
            device.getClass(); // implicit null check

            // The new item has state 0 and no gatt; setValue replaces the current deviceItem value
            // and must be called on the main thread, which onViewCreated runs on.
            BluetoothDeviceItem result = new BluetoothDeviceItem();
            result.device = device;
            result.state = 0;
            VarHandle.storeStoreFence();
            deviceItem.setValue(result);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the view and bind it
        View rootView = inflater.inflate(com.apple.bnd.R.layout.bluetooth_device_fragment, container, false);
        // The root is cast to ConstraintLayout before any lookup, so a layout with a different
        // root type throws ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id = com.apple.bnd.R.id.btnConnectGatt;
        Button btnConnectGatt = (Button) ViewFinder.find(rootView, com.apple.bnd.R.id.btnConnectGatt);
        if (btnConnectGatt != null) {
            id = com.apple.bnd.R.id.divider;
            View divider = ViewFinder.find(rootView, com.apple.bnd.R.id.divider);
            if (divider != null) {
                id = com.apple.bnd.R.id.labelGattState;
                // The label views are only checked for presence; none of them is kept in the
                // holder.
                if ((TextView) ViewFinder.find(rootView, com.apple.bnd.R.id.labelGattState) != null) {
                    id = com.apple.bnd.R.id.labelMacAddress;
                    if ((TextView) ViewFinder.find(rootView, com.apple.bnd.R.id.labelMacAddress) != null) {
                        id = com.apple.bnd.R.id.labelName;
                        if ((TextView) ViewFinder.find(rootView, com.apple.bnd.R.id.labelName) != null) {
                            id = com.apple.bnd.R.id.labelServices;
                            if ((TextView) ViewFinder.find(rootView, com.apple.bnd.R.id.labelServices) != null) {
                                id = com.apple.bnd.R.id.labelState;
                                if ((TextView) ViewFinder.find(rootView, com.apple.bnd.R.id.labelState) != null) {
                                    id = com.apple.bnd.R.id.labelType;
                                    if ((TextView) ViewFinder.find(rootView, com.apple.bnd.R.id.labelType) != null) {
                                        id = com.apple.bnd.R.id.labelUARPTest;
                                        if ((TextView) ViewFinder.find(rootView, com.apple.bnd.R.id.labelUARPTest) != null) {
                                            id = com.apple.bnd.R.id.rvServices;
                                            RecyclerView rvServices = (RecyclerView) ViewFinder.find(rootView,
                                                    com.apple.bnd.R.id.rvServices);
                                            if (rvServices != null) {
                                                id = com.apple.bnd.R.id.tvCountUARPTest;
                                                TextView tvCountUARPTest = (TextView) ViewFinder.find(rootView,
                                                        com.apple.bnd.R.id.tvCountUARPTest);
                                                if (tvCountUARPTest != null) {
                                                    id = com.apple.bnd.R.id.tvGattState;
                                                    TextView tvGattState = (TextView) ViewFinder.find(rootView,
                                                            com.apple.bnd.R.id.tvGattState);
                                                    if (tvGattState != null) {
                                                        id = com.apple.bnd.R.id.tvMacAddress;
                                                        TextView tvMacAddress = (TextView) ViewFinder.find(rootView,
                                                                com.apple.bnd.R.id.tvMacAddress);
                                                        if (tvMacAddress != null) {
                                                            id = com.apple.bnd.R.id.tvName;
                                                            TextView tvName = (TextView) ViewFinder.find(rootView,
                                                                    com.apple.bnd.R.id.tvName);
                                                            if (tvName != null) {
                                                                id = com.apple.bnd.R.id.tvState;
                                                                TextView tvState = (TextView) ViewFinder.find(rootView,
                                                                        com.apple.bnd.R.id.tvState);
                                                                if (tvState != null) {
                                                                    id = com.apple.bnd.R.id.tvType;
                                                                    TextView tvType = (TextView) ViewFinder.find(rootView,
                                                                            com.apple.bnd.R.id.tvType);
                                                                    if (tvType != null) {
                                                                        // Only the root, the connect button, the divider,
                                                                        // the services list and the value text views are
                                                                        // kept, and the holder is stored before the view
                                                                        // model is resolved.
                                                                        DeviceDetailViews bindingOut = new DeviceDetailViews(0);
                                                                        bindingOut.root = root;
                                                                        bindingOut.connectButton = btnConnectGatt;
                                                                        bindingOut.divider = divider;
                                                                        bindingOut.servicesList = rvServices;
                                                                        bindingOut.uarpCount = tvCountUARPTest;
                                                                        bindingOut.gattState = tvGattState;
                                                                        bindingOut.macAddress = tvMacAddress;
                                                                        bindingOut.name = tvName;
                                                                        bindingOut.state = tvState;
                                                                        bindingOut.type = tvType;
                                                                        VarHandle.storeStoreFence();
                                                                        binding = bindingOut;

                                                                        // The view model is looked up by its Kotlin class
                                                                        // through Coroutines.resolveViewModel, using this
                                                                        // fragment's ViewModelStore, its creation extras and
                                                                        // the Scope from ChangeCounter.scopeOf.
                                                                        ViewModelStore store = getViewModelStore();
                                                                        CreationExtras extras = getCreationExtras();
                                                                        Scope stateOwner = ChangeCounter.scopeOf(this);
                                                                        viewModel = (BluetoothDeviceViewModel) Coroutines.resolveViewModel(
                                                                                Reflection.getOrCreateKotlinClass(BluetoothDeviceViewModel.class),
                                                                                store,
                                                                                extras,
                                                                                stateOwner
                                                                        );
                                                                        // Returns the root read back from the holder, which
                                                                        // is the same view as rootView.
                                                                        DeviceDetailViews views = binding;
                                                                        views.getClass(); // implicit null check
                                                                        ConstraintLayout root2 = (ConstraintLayout) views.root;
                                                                        root2.getClass(); // implicit null check
                                                                        return root2;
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
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; getResourceName turns id into the missing view's resource
        // name, and returning null leaves binding and viewModel unset.
        Logger3.logError("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the view holder is cleared; viewModel stays set, so onDestroy can still reach the
        // device item after the view is gone.
        this.binding = null;
    }

    @Override
    public final void onDestroy() {
        // Throws if onCreateView never resolved the view model; otherwise it closes the GATT
        // client of the current device item, and skips the close when there is no item or the item
        // has no gatt.
        BluetoothDeviceViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Close GATT when fragment is destroyed
        BluetoothDeviceItem item = (BluetoothDeviceItem) model.deviceItem.getValue();
        BluetoothGatt gatt = item != null ? item.gatt : null;
        if (gatt != null) {
            gatt.close();
        }

        super.onDestroy();
    }
}
