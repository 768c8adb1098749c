/*
 * Settings screen for choosing whether the end-call control takes one press or two. onCreateView
 * inflates the layout, collects its child views into a DeviceHolder and resolves the
 * MuteViewModel. onViewCreated then attaches the two option listeners, observes the view model's
 * end-call state and shows the connected device's current setting. applyMuteControl records the
 * chosen target in analytics, updates the subtitle and writes the setting to the device. bindings
 * exists only between onCreateView and onDestroyView, so the UI methods fail outside that window.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import java.lang.invoke.VarHandle;

public final class MuteCallFragment extends BaseFragment {

    /**
     * The tag is a fixed prefix joined to this class's simple name.
     */
    public final String logTag = "vienna_".concat(MuteCallFragment.class.getSimpleName());
    /**
     * Set in onCreateView and cleared in onDestroyView. Any use outside that window hits null at
     * its getClass() check.
     */
    public DeviceHolder bindings;
    /**
     * Stays null until onViewCreated finds a connected device, and applyMuteControl returns early
     * while it is null.
     */
    public BeatsDeviceApi device;
    /**
     * Resolved in onCreateView. If it is still null, onViewCreated throws the
     * uninitialized-property exception.
     */
    public MuteViewModel viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        DeviceHolder ui = this.bindings;
        ui.getClass();
        ConstraintLayout option1Layout = (ConstraintLayout) ui.firstOption;
        // The two listeners differ only in their constructor argument, 0 or 1. Each holds this
        // fragment, and the fence publishes that field before the listener is registered.
        MuteClickListener option1ClickListener = new MuteClickListener(0);
        option1ClickListener.fragment = this;
        VarHandle.storeStoreFence();
        option1Layout.setOnClickListener(option1ClickListener);
        ConstraintLayout option2Layout = (ConstraintLayout) ui.secondOption;
        MuteClickListener option2ClickListener = new MuteClickListener(1);
        option2ClickListener.fragment = this;
        VarHandle.storeStoreFence();
        option2Layout.setOnClickListener(option2ClickListener);
        MuteViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            MutableLiveData endCallState = viewModel.endCallState;
            // The observer is bound to the view's lifecycle owner, so LiveData stops delivering to
            // it once the view is destroyed.
            LifecycleOwner fragmentHost = getViewLifecycleOwner();
            EndCallObserver observer = new EndCallObserver(5);
            observer.fragment = this;
            VarHandle.storeStoreFence();
            endCallState.observe(fragmentHost, observer);
            // The cast assumes the shared manager instance is a ConnectionManager2.
            ConnectionManager2 manager = (ConnectionManager2) ConnectionManager.getInstance(getActivity());
            BeatsDeviceApi deviceApi = manager.getConnectedDevice();
            // With no connected device, device stays null, the subtitle keeps its layout default,
            // and a later applyMuteControl ignores the tap.
            if (deviceApi != null) {
                this.device = deviceApi;
                MuteControlCompanion companion = EndCallPressTarget.Companion;
                int muteControlValue = deviceApi.getMuteControl();
                companion.getClass();
                EndCallPressTarget match = null;
                // Picks the first constant whose getValue equals the device's raw mute-control
                // number. Example: if the device reports a number that no constant has, match
                // stays null and the press-once subtitle is shown.
                for (EndCallPressTarget endCallPressTarget : EndCallPressTarget.values()) {
                    if (endCallPressTarget.getValue() == muteControlValue) {
                        match = endCallPressTarget;
                        break;
                    }
                }
                updateSubtitle(match == null ? EndCallPressTarget.PRESS_ONCE : match);
                // Uses the device and provider held by the view model, not this.device. If the
                // provider already knows the product id, the method stops; otherwise the id is
                // added. A null provider does neither.
                MuteViewModel vm = this.viewModel;
                if (vm != null) {
                    BeatsDeviceApi beatsDevice =
                        vm.device;
                    AppContainer appProvider =
                        vm.appProvider;
                    if (appProvider != null && appProvider.hasProduct(
                        beatsDevice.getProductId()))
                        return;
                    if (appProvider != null) {
                        appProvider.addProduct(
                            beatsDevice.getProductId());
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Needs a connected device. Analytics are sent only while attached to an activity, but the
     * subtitle update and the device write happen either way.
     */
    public void applyMuteControl(EndCallPressTarget endCallPressTarget) {
        if (this.device == null) {
            return;
        }
        if (getActivity() != null) {
            ViennaAnalytics.State what;
            // Only the two press targets map to analytics states. Any other constant reaches
            // unreachable and returns before the subtitle or the device is touched.
            switch (endCallPressTarget) {
                case PRESS_ONCE:
                    what = ViennaAnalytics.State.PRESS_ONCE;
                    break;
                case PRESS_TWICE:
                    what = ViennaAnalytics.State.PRESS_TWICE;
                    break;
                default:
                    Logger3.unreachable();
                    return;
            }
            AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder();
            ViennaAnalytics.Category category = ViennaAnalytics.Category.DEVICE_FEATURE;
            category.getClass();
            eventBuilder.category = category;
            ViennaAnalytics.Feature name = ViennaAnalytics.Feature.MUTE_CALL_CONTROL;
            name.getClass();
            eventBuilder.eventName = name;
            AnalyticsReporter.report(eventBuilder, what);
        }
        // The subtitle changes before the device has answered the write.
        updateSubtitle(endCallPressTarget);
        // The mode sent is the opposite of the target: a PRESS_ONCE target is paired with mode
        // PRESS_TWICE, and any other target with mode PRESS_ONCE.
        EndCallMode endCallMode = endCallPressTarget.equals(EndCallPressTarget.PRESS_ONCE) ? EndCallMode.PRESS_TWICE : EndCallMode.PRESS_ONCE;
        BeatsDeviceApi beatsDeviceApi = this.device;
        if (beatsDeviceApi != null) {
            int value = endCallMode.getValue();
            int value2 = endCallPressTarget.getValue();
            // The callback gets this fragment, the mode and the target, and the fence publishes
            // them before the device API can run it.
            EndCallV2Callback callback = new EndCallV2Callback(4);
            callback.fragment = this;
            callback.mode = endCallMode;
            callback.target = endCallPressTarget;
            VarHandle.storeStoreFence();
            beatsDeviceApi.setEndCallControlV2(value, value2, callback);
            return;
        }
        // Not reached, since a missing device returns at the start.
        Intrinsics.throwUninitializedPropertyAccessException("beatsDevice");
        throw null;
    }

    /**
     * Shows the icon next to the chosen option, hides the other one and sets the matching subhead
     * text. Without a context, the subhead text is set to null. Any constant other than the two
     * press targets reaches unreachable.
     */
    public void updateSubtitle(EndCallPressTarget endCallPressTarget) {
        switch (endCallPressTarget) {
            case PRESS_ONCE: {
                DeviceHolder ui = this.bindings;
                ui.getClass();
                ((ImageView) ui.firstIcon).setVisibility(View.VISIBLE);
                ((ImageView) ui.secondIcon).setVisibility(View.INVISIBLE);
                ((TextView) ui.subheadView).setText(getContext() != null ? getContext().getString(R.string.mute_settings_subhead_press_once) : null);
                break;
            }
            case PRESS_TWICE: {
                DeviceHolder ui2 = this.bindings;
                ui2.getClass();
                ((ImageView) ui2.firstIcon).setVisibility(View.INVISIBLE);
                ((ImageView) ui2.secondIcon).setVisibility(View.VISIBLE);
                ((TextView) ui2.subheadView).setText(getContext() != null ? getContext().getString(R.string.mute_settings_subhead_press_twice) : null);
                break;
            }
            default: {
                Logger3.unreachable();
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not keep the destroyed view hierarchy.
        this.bindings = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        View viewInflate = inflater.inflate(R.layout.mute_call_fragment, container, false);
        int i = R.id.MuteTextSubhead;
        TextView textView = (TextView) ViewFinder.findChildViewById(viewInflate, R.id.MuteTextSubhead);
        if (textView != null) {
            i = R.id.SettingsButtonTextIcon1;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(viewInflate, R.id.SettingsButtonTextIcon1);
            if (imageView != null) {
                i = R.id.SettingsButtonTextIcon2;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(viewInflate, R.id.SettingsButtonTextIcon2);
                if (imageView2 != null) {
                    i = R.id.option1;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(viewInflate, R.id.option1);
                    if (constraintLayout != null) {
                        i = R.id.option2;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(viewInflate, R.id.option2);
                        if (constraintLayout2 != null) {
                            LinearLayout linearLayout = (LinearLayout) viewInflate;
                            // root and rootView both refer to the same LinearLayout, and the fence
                            // publishes the fields before bindings is assigned.
                            DeviceHolder ui = new DeviceHolder(6);
                            ui.root = linearLayout;
                            ui.subheadView = textView;
                            ui.firstIcon = imageView;
                            ui.secondIcon = imageView2;
                            ui.firstOption = constraintLayout;
                            ui.secondOption = constraintLayout2;
                            ui.rootView = linearLayout;
                            VarHandle.storeStoreFence();
                            this.bindings = ui;
                            // The view model comes from this fragment's ViewModelStore, its
                            // default creation extras and its Koin scope.
                            Class modelClass = MuteViewModel.class;
                            ViewModelStore store = getViewModelStore();
                            CreationExtras extras = getDefaultViewModelCreationExtras();
                            Scope owner = ChangeCounter.scopeOf(this);
                            this.viewModel = (MuteViewModel) Coroutines.resolveViewModel(
                                Reflection.getOrCreateKotlinClass(modelClass),
                                store,
                                extras,
                                owner);
                            LinearLayout linearLayout2 = (LinearLayout) ui.rootView;
                            linearLayout2.getClass();
                            return linearLayout2;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, at which point i still holds that id. Logger3.fail
        // receives the message, and the method returns null.
        String missingId =
            "Missing required view with ID: ".concat(
                viewInflate.getResources().getResourceName(i));
        Logger3.fail(missingId);
        return null;
    }
}
