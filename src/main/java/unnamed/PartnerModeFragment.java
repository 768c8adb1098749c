/*
 * Fragment that shows a partner-device screen with amplify and stereo views and links the device
 * to a PartnerModePresenter. onCreateView inflates the layout, checks that each required child
 * view exists and keeps them in a BindingHolder; onViewCreated then attaches the two click
 * listeners built in the constructor. onResume makes the fragment the presenter's view, refreshes
 * it, asks for the battery level, resizes images in card mode and registers device listeners, and
 * onPause undoes the view link and the listeners. onDestroyView cancels the scope and drops the
 * binding, so binding is usable only between a successful onCreateView and onDestroyView.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;
import com.apple.vienna.v4.interaction.presentation.components.FeaturesLayout;

import java.lang.invoke.VarHandle;

public final class PartnerModeFragment extends BaseFragment2 {
    /**
     * Must be set before onResume or onPause runs; both dereference it without a null check.
     */
    public PartnerModePresenter presenter;
    /**
     * Holds the views found in onCreateView. It stays null if any lookup failed, and it is null
     * again after onDestroyView.
     */
    public BindingHolder binding;
    /**
     * Click listener for the stereo mode switch, targeting this fragment; it is attached in
     * onViewCreated.
     */
    public final ViewClickDispatcher switchClickListener;
    /**
     * Listener handed to the features layout in onViewCreated; it also targets this fragment.
     */
    public final DelegatingCallback featureClickListener;

    /**
     * Root coroutine scope for work owned by this fragment; onDestroyView cancels it with a null
     * cause.
     */
    public final CoroutineScope scope = Utils.newRootScope();

    /**
     * Both listeners get this as their target before they are stored in the final fields. Each
     * storeStoreFence orders the target write ahead of that store, so the listener is never seen
     * without its target.
     */
    public PartnerModeFragment() {
        DelegatingCallback callback = new DelegatingCallback(7);
        callback.target = this;
        VarHandle.storeStoreFence();
        featureClickListener = callback;
        ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(5);
        clickDispatcher.target = this;
        VarHandle.storeStoreFence();
        switchClickListener = clickDispatcher;
    }

    /**
     * Runs the superclass teardown first, then cancels the scope. Clearing binding stops the
     * fragment from holding views of the destroyed hierarchy, and any use of binding before the
     * next onCreateView will throw.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Utils.cancelScope(this.scope, null);
        this.binding = null;
    }

    /**
     * Mirrors onResume: the presenter loses its view and its active flag, and the device's
     * amplify, stereo, battery and discovery listeners are removed. A null device skips only the
     * listener step.
     */
    @Override
    public final void onPause() {
        super.onPause();
        PartnerModePresenter femPlugin = presenter;
        femPlugin.modeView = null;
        femPlugin.active = false;
        BeatsDeviceApi device = femPlugin.device;
        if (device != null) {
            BeatsDeviceApi beatsDeviceImpl = device;
            beatsDeviceImpl.unsetAmplifyListener();
            beatsDeviceImpl.unsetStereoListener();
            beatsDeviceImpl.unsetBatteryListener();
            beatsDeviceImpl.removeDiscoveryStatusListener();
        }
    }

    /**
     * The device is read before modeView is set, and refresh then runs with this fragment already
     * set as the presenter's view.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PartnerModePresenter femPlugin = presenter;
        BeatsDeviceApi a = femPlugin.device;
        femPlugin.modeView = this;

        femPlugin.refresh();
        // The battery request is skipped when the presenter has no device.
        if (a != null) {
            a.retrieveBatteryLevel();
        }

        // Card mode shrinks the amplify, stereo and group images through their layout params.
        // getDimension returns pixels as a float and the int cast truncates, so 120.7 becomes 120.
        // The casts to MarginLayoutParams hold only if the parents supply margin params; otherwise
        // they throw ClassCastException.
        if (femPlugin.cardMode) {
            BindingHolder bindings = binding;
            ConstraintLayout layout = (ConstraintLayout) bindings.amplifyContainer;
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) params).height = (int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_card_image_height);

            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_card_image_margin_top);
            bindings = binding;

            ((BeatsImageView) bindings.amplifyDeviceImage).getLayoutParams().height = (int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_fragment_image_view_layout_height_card_mode);
            bindings = binding;

            ((BeatsImageView) bindings.amplifyPartnerImage).getLayoutParams().height = (int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_fragment_image_view_layout_height_card_mode);
            bindings = binding;
            // The stereo container uses the short top margin, unlike the amplify container.
            LinearLayout layout2 = (LinearLayout) bindings.stereoContainer;
            params = layout2.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) params).height = (int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_card_image_height);
            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_card_image_margin_top_short);
            // The group image gets the card height, equal start and end margins and the regular
            // top margin.
            BeatsImageView deviceGroupIv = (BeatsImageView) bindings.djImage;
            params = deviceGroupIv.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) params).height = (int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_card_image_height);

            ((ViewGroup.MarginLayoutParams) params).setMarginStart((int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_card_image_horizontal_margin));
            ((ViewGroup.MarginLayoutParams) params).setMarginEnd((int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_card_image_horizontal_margin));
            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) requireResources().getDimension(com.apple.bnd.R.dimen.partner_card_image_margin_top);
        }

        // Listeners are registered after the layout changes, and only when a device is present;
        // onPause removes them.
        if (a != null) {
            BeatsDeviceApi beatsDeviceImpl = a;
            beatsDeviceImpl.setDiscoveryStatusListener(femPlugin.discoveryListener);
            beatsDeviceImpl.setAmplifyListener(femPlugin.amplifyListener);
            beatsDeviceImpl.setStereoListener(femPlugin.stereoListener);
        }
    }

    /**
     * Needs a non-null binding, so it works only after onCreateView found every view.
     * binding.features wraps the pillFeatures view, so its featuresLayout is the same view checked
     * there.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        FeaturesLayout layoutHome = (FeaturesLayout) ((WakeLockManager) binding.features).featuresLayout;
        layoutHome.setFeatureClickListener(featureClickListener);
        ImageView switchStereoMode = (ImageView) binding.switchStereoMode;
        switchStereoMode.setOnClickListener(switchClickListener);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        int i = 0;
        // With attachToRoot false, the view is returned and left for the container to attach.
        View inflate = layoutInflater.inflate(com.apple.bnd.R.layout.fragment_beats_partner_mode, viewGroup, false);

        // Each required view is looked up in turn, and a missing one stops the chain and records
        // its id in i for the error. The binding is built only when all of them exist.
        ConstraintLayout amplifyContainer = (ConstraintLayout) ViewFinder.findView(inflate, com.apple.bnd.R.id.amplifyContainer);
        if (amplifyContainer != null) {
            BeatsImageView amplifyIv = (BeatsImageView) ViewFinder.findView(inflate, com.apple.bnd.R.id.amplifyDeviceImageView);
            if (amplifyIv != null) {
                BeatsImageView amplifyPartnerIv = (BeatsImageView) ViewFinder.findView(inflate, com.apple.bnd.R.id.amplifyPartnerImageView);
                if (amplifyPartnerIv != null) {
                    BatteryLayout batteryLayout = (BatteryLayout) ViewFinder.findView(inflate, com.apple.bnd.R.id.batteryLayout);
                    if (batteryLayout != null) {
                        // batteryOptionsContainer, both guidelines and statusTextView are only
                        // checked for presence and are not kept in the binding.
                        if (((ConstraintLayout) ViewFinder.findView(inflate, com.apple.bnd.R.id.batteryOptionsContainer)) != null) {
                            TextView groupNameTv = (TextView) ViewFinder.findView(inflate, com.apple.bnd.R.id.deviceGroupName);
                            if (groupNameTv != null) {
                                BeatsImageView deviceGroupIv = (BeatsImageView) ViewFinder.findView(inflate, com.apple.bnd.R.id.djImageView);
                                if (deviceGroupIv != null) {
                                    // The inflated root itself becomes the binding's root and is
                                    // cast to LinearLayout, so the layout's top view must be a
                                    // LinearLayout.
                                    LinearLayout startStereoConnection = (LinearLayout) inflate;
                                    if (((Guideline) ViewFinder.findView(inflate, com.apple.bnd.R.id.guideline_30)) != null) {
                                        if (((Guideline) ViewFinder.findView(inflate, com.apple.bnd.R.id.guideline_70)) != null) {
                                            View featuresLayout = ViewFinder.findView(inflate, com.apple.bnd.R.id.pillFeatures);
                                            if (featuresLayout != null) {
                                                // One WakeLockManager wraps the pillFeatures view as
                                                // both its rootView and its featuresLayout.
                                                WakeLockManager wakeLockManager = new WakeLockManager(11);
                                                wakeLockManager.rootView = (FeaturesLayout) featuresLayout;
                                                wakeLockManager.featuresLayout = (FeaturesLayout) featuresLayout;
                                                VarHandle.storeStoreFence();

                                                if (((TextView) ViewFinder.findView(inflate, com.apple.bnd.R.id.statusTextView)) != null) {
                                                    LinearLayout stereoContainer = (LinearLayout) ViewFinder.findView(inflate, com.apple.bnd.R.id.stereoContainer);
                                                    if (stereoContainer != null) {
                                                        BeatsImageView stereoDeviceImageView = (BeatsImageView) ViewFinder.findView(inflate, com.apple.bnd.R.id.stereoDeviceImageView);
                                                        if (stereoDeviceImageView != null) {
                                                            BeatsImageView stereoPartnerDeviceImageView = (BeatsImageView) ViewFinder.findView(inflate, com.apple.bnd.R.id.stereoPartnerDeviceImageView);
                                                            if (stereoPartnerDeviceImageView != null) {
                                                                ImageView switchStereoModeImageView = (ImageView) ViewFinder.findView(inflate, com.apple.bnd.R.id.switchStereoModeView);
                                                                if (switchStereoModeImageView != null)
                                                                {
                                                                    // All fields are filled and fenced before binding is
                                                                    // assigned, so the holder is published fully set.
                                                                    BindingHolder bindings = new BindingHolder(0);
                                                                    bindings.root = startStereoConnection;

                                                                    bindings.amplifyContainer = amplifyContainer;

                                                                    bindings.amplifyDeviceImage = amplifyIv;

                                                                    bindings.amplifyPartnerImage = amplifyPartnerIv;

                                                                    bindings.batteryLayout = batteryLayout;

                                                                    bindings.deviceGroupName = groupNameTv;

                                                                    bindings.djImage = deviceGroupIv;

                                                                    bindings.features = wakeLockManager;

                                                                    bindings.stereoContainer = stereoContainer;

                                                                    bindings.stereoDeviceImage = stereoDeviceImageView;

                                                                    bindings.stereoPartnerImage = stereoPartnerDeviceImageView;

                                                                    bindings.switchStereoMode = switchStereoModeImageView;

                                                                    VarHandle.storeStoreFence();

                                                                    binding = bindings;
                                                                    return startStereoConnection;
                                                                } else {
                                                                    i = com.apple.bnd.R.id.switchStereoModeView;
                                                                }
                                                            } else {
                                                                i = com.apple.bnd.R.id.stereoPartnerDeviceImageView;
                                                            }
                                                        } else {
                                                            i = com.apple.bnd.R.id.stereoDeviceImageView;
                                                        }
                                                    } else {
                                                        i = com.apple.bnd.R.id.stereoContainer;
                                                    }
                                                } else {
                                                    i = com.apple.bnd.R.id.statusTextView;
                                                }
                                            } else {
                                                i = com.apple.bnd.R.id.pillFeatures;
                                            }
                                        } else {
                                            i = com.apple.bnd.R.id.guideline_70;
                                        }
                                    } else {
                                        i = com.apple.bnd.R.id.guideline_30;
                                    }
                                } else {
                                    i = com.apple.bnd.R.id.djImageView;
                                }
                            } else {
                                i = com.apple.bnd.R.id.deviceGroupName;
                            }
                        } else {
                            i = com.apple.bnd.R.id.batteryOptionsContainer;
                        }
                    } else {
                        i = com.apple.bnd.R.id.batteryLayout;
                    }
                } else {
                    i = com.apple.bnd.R.id.amplifyPartnerImageView;
                }
            } else {
                i = com.apple.bnd.R.id.amplifyDeviceImageView;
            }
        } else {
            i = com.apple.bnd.R.id.amplifyContainer;
        }
        // i holds the id of the first missing view in lookup order, and getResourceName turns it
        // into a readable name for the failure message. null is returned if Logger3.fail returns.
        String name = inflate.getResources().getResourceName(i);
        Logger3.fail("Missing required view with ID: ".concat(name));
        return null;
    }
}
