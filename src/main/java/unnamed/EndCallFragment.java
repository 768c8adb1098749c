/*
 * Shows a two-option screen for the connected device's end-call control, marks the chosen option
 * with an icon and sends the choice to the device. onCreateView inflates and binds the layout and
 * obtains the view model; onViewCreated wires both rows to click listeners, observes the view
 * model's end-call state and reads the connected device that sendEndCallControl later needs. A
 * choice updates the icons at once, is reported to analytics when a context exists, and goes to
 * the device through either the newer two-value command or the older single-value one, depending
 * on the device's features.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class EndCallFragment extends BaseFragment {
    /**
     * Set only in onViewCreated, and only when a device is connected; sendEndCallControl throws an
     * uninitialized-property error if it is still unset.
     */
    public BeatsDeviceApi beatsDevice;

    /**
     * Non-null only between onCreateView and onDestroyView; each access goes through getClass()
     * first, which throws if the view is gone.
     */
    public EndCallBinding binding;

    public EndCallViewModel viewModel;

    public final String logTag = "vienna_" + EndCallFragment.class.getSimpleName();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // itself lives on.
        binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.end_call_fragment, container, false);
        // i always holds the id being looked up, so if a lookup fails the error names the first
        // missing view; for example a missing option2 reports the resource name of R.id.option2.
        int i = R.id.SettingsButtonTextIcon1;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.SettingsButtonTextIcon1);
        if (imageView != null) {
            i = R.id.SettingsButtonTextIcon2;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.SettingsButtonTextIcon2);
            if (imageView2 != null) {
                i = R.id.option1;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.option1);
                if (constraintLayout != null) {
                    i = R.id.option2;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.option2);
                    if (constraintLayout2 != null) {
                        // The inflated layout's root is the LinearLayout itself, stored both as
                        // rootLayout and as root.
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        EndCallBinding newBinding = new EndCallBinding(4);
                        newBinding.rootLayout = linearLayout;
                        newBinding.icon1 = imageView;
                        newBinding.icon2 = imageView2;
                        newBinding.option1 = constraintLayout;
                        newBinding.option2 = constraintLayout2;
                        newBinding.root = linearLayout;
                        // The fence keeps the binding's field stores from being reordered after
                        // its publication in this.binding.
                        VarHandle.storeStoreFence();
                        this.binding = newBinding;
                        // The view model is created only after the binding is set, so
                        // onViewCreated can rely on both.
                        this.viewModel = (EndCallViewModel) Coroutines.getViewModel(Reflection.getOrCreateKotlinClass(EndCallViewModel.class), getViewModelStore(), getCreationExtras(), ChangeCounter.scopeOf(this));
                        EndCallBinding endCallBinding = this.binding;
                        endCallBinding.getClass();
                        LinearLayout linearLayout2 = (LinearLayout) endCallBinding.root;
                        linearLayout2.getClass();
                        return linearLayout2;
                    }
                }
            }
        }
        // Reached when any of the four required views is missing, with the message naming the view
        // held in i.
        Logger3.throwMissingView("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        EndCallBinding endCallBinding = this.binding;
        endCallBinding.getClass();
        ConstraintLayout constraintLayout = (ConstraintLayout) endCallBinding.option1;
        // Listener type 0 serves the first row and type 1 the second; each gets this fragment
        // before being attached.
        ClickListener2 clickListener2 = new ClickListener2(0);
        clickListener2.fragment = this;
        VarHandle.storeStoreFence();
        constraintLayout.setOnClickListener(clickListener2);
        EndCallBinding endCallBinding2 = this.binding;
        endCallBinding2.getClass();
        ConstraintLayout constraintLayout2 = (ConstraintLayout) endCallBinding2.option2;
        ClickListener2 clickListener22 = new ClickListener2(1);
        clickListener22.fragment = this;
        VarHandle.storeStoreFence();
        constraintLayout2.setOnClickListener(clickListener22);
        EndCallViewModel endCallViewModel = this.viewModel;
        if (endCallViewModel != null) {
            MutableLiveData liveDataSource = endCallViewModel.endCallState;
            LifecycleOwner lifecycleOwner = getLifecycleOwner();
            EndCallObserver endCallObserver = new EndCallObserver(3);
            endCallObserver.fragment = this;
            VarHandle.storeStoreFence();
            // Observation is registered before the device check, so the state observer is active
            // even when no device is connected.
            liveDataSource.observe(lifecycleOwner, endCallObserver);
            ConnectionManager2 instance = (ConnectionManager2) ConnectionManager.getInstance(getContext());
            BeatsDeviceApi connectedDevice = instance.getConnectedDevice();
            // With no connected device the method returns here, leaving beatsDevice unset and the
            // icons at their layout defaults.
            if (connectedDevice != null) {
                this.beatsDevice = connectedDevice;
                // The icon shown first comes from the device's current setting as mapped by
                // EndCallMapper.
                showSelectedIcon(EndCallMapper.fromDevice(connectedDevice));
                EndCallViewModel endCallViewModel2 = this.viewModel;
                if (endCallViewModel2 != null) {
                    BeatsDeviceApi beatsDeviceApi = endCallViewModel2.beatsDevice;
                    AppContainer appContainer = endCallViewModel2.appContainer;
                    // The popup card is handled only when the container exists and the flag
                    // key_end_call_popup_card_ plus the product id is false or absent; a null
                    // container short-circuits before the view model's own device is read.
                    if (appContainer == null || !appContainer.preferences.getBoolean("key_end_call_popup_card_" + beatsDeviceApi.getProductId(), false)) {
                        if (appContainer != null) {
                            appContainer.handleEndCallPopupCard(beatsDeviceApi.getProductId());
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Exactly one icon is visible at a time. The other is View.INVISIBLE, which
     * keeps the hidden icon's layout space so the rows do not shift.
     */
    public final void showSelectedIcon(EndCallMode endCallMode) {
        switch (endCallMode) {
            case PRESS_ONCE: {
                EndCallBinding endCallBinding = this.binding;
                endCallBinding.getClass();
                ((ImageView) endCallBinding.icon1).setVisibility(View.VISIBLE);
                EndCallBinding endCallBinding2 = this.binding;
                endCallBinding2.getClass();
                ((ImageView) endCallBinding2.icon2).setVisibility(View.INVISIBLE);
                return;
            }
            case PRESS_TWICE: {
                EndCallBinding endCallBinding3 = this.binding;
                endCallBinding3.getClass();
                ((ImageView) endCallBinding3.icon1).setVisibility(View.INVISIBLE);
                EndCallBinding endCallBinding4 = this.binding;
                endCallBinding4.getClass();
                ((ImageView) endCallBinding4.icon2).setVisibility(View.VISIBLE);
                return;
            }
            default:
                // Any mode other than the two known ones goes to Logger3.throwNoBranchMatched.
                Logger3.throwNoBranchMatched();
                return;
        }
    }

    public final void sendEndCallControl(EndCallMode endCallMode) {
        // Analytics is skipped when the fragment has no context, but the icon update and the
        // device command below still run.
        if (getContext() != null) {
            ViennaAnalytics.State action;
            // The mode maps one-to-one onto the analytics state of the same name.
            switch (endCallMode) {
                case PRESS_ONCE:
                    action = ViennaAnalytics.State.PRESS_ONCE;
                    break;
                case PRESS_TWICE:
                    action = ViennaAnalytics.State.PRESS_TWICE;
                    break;
                default:
                    Logger3.throwNoBranchMatched();
                    return;
            }
            AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder();
            ViennaAnalytics.Category eventCategory = ViennaAnalytics.Category.DEVICE_FEATURE;
            eventCategory.getClass();
            analyticsEventBuilder.category = eventCategory;
            ViennaAnalytics.Feature eventName = ViennaAnalytics.Feature.END_CALL_CONTROL;
            eventName.getClass();
            analyticsEventBuilder.eventName = eventName;
            AnalyticsReporter.report(analyticsEventBuilder, action);
        }
        showSelectedIcon(endCallMode);
        EndCallMode endCallMode2 = EndCallMode.PRESS_ONCE;
        // The press target is always the other option: choosing PRESS_ONCE sends PRESS_TWICE as
        // the target, and any other mode sends PRESS_ONCE.
        EndCallPressTarget endCallPressTarget = endCallMode == endCallMode2 ? EndCallPressTarget.PRESS_TWICE : EndCallPressTarget.PRESS_ONCE;
        BeatsDeviceApi beatsDeviceApi = this.beatsDevice;
        if (beatsDeviceApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("beatsDevice");
            throw null;
        } else if (beatsDeviceApi.containsFeature(BeatsDevice.Feature.END_CALL_CONTROL_V2)) {
            BeatsDeviceApi beatsDeviceApi2 = this.beatsDevice;
            if (beatsDeviceApi2 != null) {
                int value3 = endCallMode.getValue();
                int value2 = endCallPressTarget.getValue();
                // The callback receives the fragment, mode and target before the fence publishes
                // it to the device call.
                EndCallV2Callback endCallV2Callback = new EndCallV2Callback(2);
                endCallV2Callback.fragment = this;
                endCallV2Callback.mode = endCallMode;
                endCallV2Callback.pressTarget = endCallPressTarget;
                VarHandle.storeStoreFence();
                beatsDeviceApi2.setEndCallControlV2(value3, value2, endCallV2Callback);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("beatsDevice");
            throw null;
        } else {
            BeatsDeviceApi beatsDeviceApi3 = this.beatsDevice;
            if (beatsDeviceApi3 != null) {
                int value = endCallMode.getValue();
                // The older command's callback carries only the fragment and the mode.
                EndCallControlCallback endCallControlCallback = new EndCallControlCallback(11);
                endCallControlCallback.fragment = this;
                endCallControlCallback.mode = endCallMode;
                VarHandle.storeStoreFence();
                beatsDeviceApi3.setEndCallControl(value, endCallControlCallback);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("beatsDevice");
            throw null;
        }
    }
}
