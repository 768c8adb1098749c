/*
 * Shows three selectable rows (on, off and transparency) and a subhead for the connected device.
 * onCreateView inflates the layout, checks that each required child view exists, and stores a
 * binding to the ones it keeps. onViewCreated attaches a click listener to each row, fills in the
 * subhead with the product name, and observes the view model's secondaryDriver live data for the
 * lifetime of the view. onDestroyView drops the binding, and every read of it goes through
 * requireNonNull, so it may be used only between view creation and destruction. The view model is
 * created lazily the first time it is read.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class NoiseControlFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep views after
     * they are destroyed.
     */
    public SharingBinding binding;
    /**
     * Filled on its first getValue() by the producer built in the constructor; first read in
     * onViewCreated.
     */
    public final Lazy viewModel$delegate;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, any method that reads binding throws until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Objects.requireNonNull(view);
        // With no connected device, no listeners, text or observer are set up, and the rows stay
        // inert.
        if(((ConnectionManager2) ConnectionManager.getInstance(this.requireContext())).getConnectedDevice() == null) {
            return;
        }
        SharingBinding bindingForOn = this.binding;
        Objects.requireNonNull(bindingForOn);
        View onLayout = (ConstraintLayout) bindingForOn.onLayout;
        // Selector 0 marks the on row; the back reference is set before the fence and before the
        // listener is attached to the view.
        NoiseControlClickListener onListener = new NoiseControlClickListener(0);
        onListener.fragment = this;
        // The store-store fence orders the write of the fragment field before the listener is
        // handed to the view.
        VarHandle.storeStoreFence();
        onLayout.setOnClickListener(onListener);
        // The field is read again for each row, and each read throws if the view is already gone.
        SharingBinding bindingForOff = this.binding;
        Objects.requireNonNull(bindingForOff);
        View offLayout = (ConstraintLayout) bindingForOff.offLayout;
        // Selector 1 marks the off row.
        NoiseControlClickListener offListener = new NoiseControlClickListener(1);
        offListener.fragment = this;
        VarHandle.storeStoreFence();
        offLayout.setOnClickListener(offListener);
        SharingBinding bindingForTransparency = this.binding;
        Objects.requireNonNull(bindingForTransparency);
        View transparencyLayout = (ConstraintLayout) bindingForTransparency.transparencyLayout;
        // Selector 2 marks the transparency row.
        NoiseControlClickListener transparencyListener = new NoiseControlClickListener(2);
        transparencyListener.fragment = this;
        VarHandle.storeStoreFence();
        transparencyLayout.setOnClickListener(transparencyListener);
        // The device is looked up again here; if it is null by now, the subhead keeps the text it
        // had from the layout.
        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this.getContext())).getConnectedDevice();
        if(device != null) {
            SharingBinding bindingForText = this.binding;
            Objects.requireNonNull(bindingForText);
            TextView textView = (TextView) bindingForText.noiseControlSubHead;
            Context context = this.getContext();
            // getString formats the product name into the subhead string; a null context passes
            // null to setText.
            textView.setText((context == null ? null : context.getString(R.string.press_and_hold_volume_noise_control_body_subhead, new Object[]{device.getProductName()})));
        }
        // Reading the lazy delegate here is what first creates the view model.
        MutableLiveData modeData = ((AncModeController)this.viewModel$delegate.getValue()).secondaryDriver;
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so observers do not pile up when the view is recreated.
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        NoiseControlModeObserver observer = new NoiseControlModeObserver(0);
        observer.fragment = this;
        VarHandle.storeStoreFence();
        modeData.observe(lifecycleOwner, observer);
    }

    /**
     * Invisible marks keep their space, so the rows
     * do not shift. Call this only while the view exists, or the null check throws.
     */
    public final void updateIconVisibility(ConnectionFlags connectionFlags) {
        // Each flag controls one row: hasPrimary the on mark, hasSecondary the off mark, and
        // hasTertiary the transparency mark.
        SharingBinding bindingForOn = this.binding;
        Objects.requireNonNull(bindingForOn);
        ((ImageView)bindingForOn.onSelectImage).setVisibility((connectionFlags.hasPrimary ? View.VISIBLE : View.INVISIBLE));
        SharingBinding bindingForOff = this.binding;
        Objects.requireNonNull(bindingForOff);
        ((ImageView)bindingForOff.offSelectImage).setVisibility((connectionFlags.hasSecondary ? View.VISIBLE : View.INVISIBLE));
        SharingBinding bindingForTransparency = this.binding;
        Objects.requireNonNull(bindingForTransparency);
        ((ImageView)bindingForTransparency.transparencySelectImage).setVisibility((connectionFlags.hasTertiary ? View.VISIBLE : View.INVISIBLE));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Objects.requireNonNull(inflater);
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment host.
        View view = inflater.inflate(R.layout.anc_config_body_fragment, container, false);
        // missingId always names the view about to be looked up, so when a lookup fails it holds
        // the first absent view for the error message.
        int missingId = R.id.divider;
        // Lookups run in a fixed order and stop at the first absent view. Most found views are
        // only checked, and seven children are kept in the binding.
        if(((ImageView)ViewFinder.findById(view, R.id.divider)) != null) {
            missingId = R.id.noiseControlHead;
            if(((TextView)ViewFinder.findById(view, R.id.noiseControlHead)) != null) {
                missingId = R.id.noiseControlSubHead;
                TextView subHead = (TextView)ViewFinder.findById(view, R.id.noiseControlSubHead);
                if(subHead != null) {
                    missingId = R.id.off;
                    ConstraintLayout offLayout = (ConstraintLayout)ViewFinder.findById(view, R.id.off);
                    if(offLayout != null) {
                        missingId = R.id.offIcon;
                        if(((ImageView)ViewFinder.findById(view, R.id.offIcon)) != null) {
                            missingId = R.id.offIconContainer;
                            if(((ConstraintLayout)ViewFinder.findById(view, R.id.offIconContainer)) != null) {
                                missingId = R.id.offImgSelect;
                                ImageView offSelect = (ImageView)ViewFinder.findById(view, R.id.offImgSelect);
                                if(offSelect != null) {
                                    missingId = R.id.offText;
                                    if(((TextView)ViewFinder.findById(view, R.id.offText)) != null) {
                                        missingId = R.id.offTextContainer;
                                        if(((ConstraintLayout)ViewFinder.findById(view, R.id.offTextContainer)) != null) {
                                            missingId = R.id.offTextExplaining;
                                            if(((TextView)ViewFinder.findById(view, R.id.offTextExplaining)) != null) {
                                                missingId = R.id.on;
                                                ConstraintLayout onLayout = (ConstraintLayout)ViewFinder.findById(view, R.id.on);
                                                if(onLayout != null) {
                                                    missingId = R.id.onIcon;
                                                    if(((ImageView)ViewFinder.findById(view, R.id.onIcon)) != null) {
                                                        missingId = R.id.onIconContainer;
                                                        if(((ConstraintLayout)ViewFinder.findById(view, R.id.onIconContainer)) != null) {
                                                            missingId = R.id.onImgSelect;
                                                            ImageView onSelect = (ImageView)ViewFinder.findById(view, R.id.onImgSelect);
                                                            if(onSelect != null) {
                                                                missingId = R.id.onText;
                                                                if(((TextView)ViewFinder.findById(view, R.id.onText)) != null) {
                                                                    missingId = R.id.onTextContainer;
                                                                    if(((ConstraintLayout)ViewFinder.findById(view, R.id.onTextContainer)) != null) {
                                                                        missingId = R.id.onTextExplaining;
                                                                        if(((TextView)ViewFinder.findById(view, R.id.onTextExplaining)) != null) {
                                                                            missingId = R.id.transparency;
                                                                            ConstraintLayout transparencyLayout = (ConstraintLayout)ViewFinder.findById(view, R.id.transparency);
                                                                            if(transparencyLayout != null) {
                                                                                missingId = R.id.transparencyIcon;
                                                                                if(((ImageView)ViewFinder.findById(view, R.id.transparencyIcon)) != null) {
                                                                                    missingId = R.id.transparencyIconContainer;
                                                                                    if(((ConstraintLayout)ViewFinder.findById(view, R.id.transparencyIconContainer)) != null) {
                                                                                        missingId = R.id.transparencyImgSelect;
                                                                                        ImageView transparencySelect = (ImageView)ViewFinder.findById(view, R.id.transparencyImgSelect);
                                                                                        if(transparencySelect != null) {
                                                                                            missingId = R.id.transparencyText;
                                                                                            if(((TextView)ViewFinder.findById(view, R.id.transparencyText)) != null) {
                                                                                                missingId = R.id.transparencyTextContainer;
                                                                                                if(((ConstraintLayout)ViewFinder.findById(view, R.id.transparencyTextContainer)) != null) {
                                                                                                    missingId = R.id.transparencyTextExplaining;
                                                                                                    if(((TextView)ViewFinder.findById(view, R.id.transparencyTextExplaining)) != null) {
                                                                                                        // The inflated root is itself the ConstraintLayout,
                                                                                                        // and it is stored as both root and content.
                                                                                                        ConstraintLayout rootLayout = (ConstraintLayout)view;
                                                                                                        SharingBinding newBinding = new SharingBinding(2);
                                                                                                        newBinding.root = rootLayout;
                                                                                                        newBinding.content = rootLayout;
                                                                                                        newBinding.noiseControlSubHead = subHead;
                                                                                                        newBinding.offLayout = offLayout;
                                                                                                        newBinding.offSelectImage = offSelect;
                                                                                                        newBinding.onLayout = onLayout;
                                                                                                        newBinding.onSelectImage = onSelect;
                                                                                                        newBinding.transparencyLayout = transparencyLayout;
                                                                                                        newBinding.transparencySelectImage = transparencySelect;
                                                                                                        // Orders the binding's field writes before the
                                                                                                        // binding is published through this.binding.
                                                                                                        VarHandle.storeStoreFence();
                                                                                                        this.binding = newBinding;
                                                                                                        Objects.requireNonNull(rootLayout);
                                                                                                        return rootLayout;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; throws NullPointerException naming the resource, e.g.
        // the resource name of R.id.offIcon when that view is absent.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // Never reached, because the call above throws; Java cannot tell that it always throws, so
        // a return is still needed.
        return null;
    }

    public NoiseControlFragment() {
        // The owner producer only keeps this fragment; nothing here runs until the lazy view model
        // is first read.
        OwnerProducerLambda ownerProducer = new OwnerProducerLambda(0);
        ownerProducer.fragment = this;
        VarHandle.storeStoreFence();
        LazyMode mode = LazyMode.NONE;
        // The view-model producer holds both this fragment and the owner producer, and is run only
        // by the lazy delegate.
        ViewModelProducerLambda viewModelProducer = new ViewModelProducerLambda(0);
        viewModelProducer.fragment = this;
        viewModelProducer.ownerProducer = ownerProducer;
        VarHandle.storeStoreFence();
        this.viewModel$delegate = LazyFactory.lazy(mode, viewModelProducer);
    }
}
