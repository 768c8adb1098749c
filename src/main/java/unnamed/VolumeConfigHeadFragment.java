/*
 * Fragment with up and down buttons and a footer text switcher. It inflates and binds its views,
 * seeds a lazily created view model with the bud side from its arguments and the device's button
 * modes, wires both buttons, and observes UI state while resumed. Both onViewCreated and onResume
 * do nothing when no device is connected. The binding lives from onCreateView to onDestroyView,
 * and the listeners and observer built here each receive this fragment.
 */
package unnamed;

import android.os.Build;
import kotlin.Lazy;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class VolumeConfigHeadFragment extends BaseFragment {
    /**
     * Resolved on the first getValue through ViewModelProducer, which gets this fragment and the
     * OwnerProducer as its owner source.
     */
    public final Lazy viewModel;

    public EndCallBinding binding;

    public VolumeConfigHeadFragment() {
        // Each storeStoreFence orders the producers' field writes before those objects are handed
        // to the lazy factory.
        OwnerProducer initializer = new OwnerProducer(6);
        initializer.fragment = this;
        VarHandle.storeStoreFence();
        LazyMode mode = LazyMode.NONE;
        ViewModelProducer lazyInitializer = new ViewModelProducer(7);
        lazyInitializer.fragment = this;
        lazyInitializer.ownerProducer = initializer;
        VarHandle.storeStoreFence();
        this.viewModel = LazyFactory.lazy(mode, lazyInitializer);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected; any later read of
        // binding sees null.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ConnectionManagerHandle connectionManager = ConnectionManager.getInstance(this.requireContext());
        // Without a connected device no observer is added, so the screen receives no UI state.
        if (((ConnectionManager2) connectionManager).getConnectedDevice() == null) {
            return;
        }
        VolumeConfigViewModel viewModel = (VolumeConfigViewModel) this.viewModel.getValue();
        StateLiveData stateLiveData = viewModel.uiState;
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        ClickCallback observer = new ClickCallback(6);
        observer.fragment = this;
        VarHandle.storeStoreFence();
        stateLiveData.observe(owner, observer);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Objects.requireNonNull(view);
        ConnectionManagerHandle connectionManager = ConnectionManager.getInstance(this.requireContext());
        // This early return also skips the listener and switcher setup, so the buttons do nothing.
        if (((ConnectionManager2) connectionManager).getConnectedDevice() == null) {
            return;
        }
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // API 33 and above use the typed getSerializable, older releases use the untyped
            // overload, and the cast covers both.
            BudSide budSide = (BudSide) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? arguments.getSerializable("CustomConfigurationBudSide", BudSide.class)
                    : arguments.getSerializable("CustomConfigurationBudSide"));
            // Without arguments or a stored bud side, the view model is left untouched and only
            // the view wiring below runs.
            if (budSide != null) {
                VolumeConfigViewModel viewModel = (VolumeConfigViewModel) this.viewModel.getValue();
                viewModel.getClass();
                // budSide is stored first so the initial selection below can branch on it.
                viewModel.budSide = budSide;
                BeatsDeviceApi bDevice = viewModel.device;
                bDevice.getClass();
                // Current and cached modes for both buds are converted to ButtonMode.
                ButtonMode leftButtonModeChanged = ButtonModeUtils.toButtonMode(bDevice.getButtonModeLeft());
                ButtonMode rightButtonModeChanged = ButtonModeUtils.toButtonMode(bDevice.getButtonModeRight());
                ButtonMode leftButtonMode = ButtonModeUtils.toButtonMode(bDevice.getCachedButtonModeLeft());
                ButtonMode rightButtonMode = ButtonModeUtils.toButtonMode(bDevice.getCachedButtonModeRight());
                ButtonModeUtils.toRotation(bDevice.getListeningModeRotation());

                // A null result for any of the four modes throws here, before any selection state
                // is set.
                Objects.requireNonNull(leftButtonModeChanged);
                Objects.requireNonNull(rightButtonModeChanged);
                Objects.requireNonNull(leftButtonMode);
                Objects.requireNonNull(rightButtonMode);

                // Only the current mode of the chosen side seeds the selection: Left takes the
                // left mode and any other side takes the right.
                ButtonMode initialButtonMode = viewModel.budSide == BudSide.Left ? leftButtonModeChanged : rightButtonModeChanged;
                VolumeSelectionState state = new VolumeSelectionState(viewModel.budSide, initialButtonMode);
                viewModel.selectionState.setValue(state);
            }
        }

        EndCallBinding endCallBinding = this.binding;
        // getClass acts as a null check: binding must have been set by onCreateView, or this
        // throws NullPointerException.
        endCallBinding.getClass();
        ConstraintLayout volumeUpButton = (ConstraintLayout) endCallBinding.upButton;
        // Index 0 marks this listener for the up button; the down button gets index 1 below.
        VolumeButtonClickListener clickListener = new VolumeButtonClickListener(0);
        clickListener.fragment = this;
        VarHandle.storeStoreFence();
        volumeUpButton.setOnClickListener(clickListener);

        EndCallBinding endCallBinding2 = this.binding;
        endCallBinding2.getClass();
        ConstraintLayout volumeDownButton = (ConstraintLayout) endCallBinding2.downButton;
        VolumeButtonClickListener clickListener3 = new VolumeButtonClickListener(1);
        clickListener3.fragment = this;
        VarHandle.storeStoreFence();
        volumeDownButton.setOnClickListener(clickListener3);

        EndCallBinding endCallBinding3 = this.binding;
        endCallBinding3.getClass();
        TextSwitcher callTypeText = (TextSwitcher) endCallBinding3.footerSwitcher;
        // The same enter and exit animations play for every footer text change.
        Animation inAnimation = CamConstants.enterAnimation();
        Animation outAnimation = CamConstants.exitAnimation();

        callTypeText.setInAnimation(inAnimation);
        callTypeText.setOutAnimation(outAnimation);
        TextViewFactory viewFactory = new TextViewFactory();
        viewFactory.owner = this;
        VarHandle.storeStoreFence();
        // setFactory makes the switcher create its two child views at once through
        // TextViewFactory, so the factory's owner must be set first.
        callTypeText.setFactory(viewFactory);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Objects.requireNonNull(inflater);
        // Inflated without attaching; the root must be a LinearLayout or the cast throws
        // ClassCastException.
        View inflatedView = inflater.inflate(R.layout.volume_config_head_fragment, container, false);
        LinearLayout rootLayout = (LinearLayout) inflatedView;
        // id tracks the view being looked up so that a failure can report its resource name.
        int id = R.id.volumeControlSelectionFooterTextSwitcher;
        // Five required children are checked in order: footer switcher, down button, down icon, up
        // button, up icon. The first one missing is logged, and null is returned with binding left
        // unchanged.
        TextSwitcher callTypeText = (TextSwitcher) ViewFinder.findChildViewById(inflatedView, R.id.volumeControlSelectionFooterTextSwitcher);
        if (callTypeText == null) {
            String name = inflatedView.getResources().getResourceName(id);
            Logger3.error("Missing required view with ID: " + name);
            return null;
        } else {
            id = R.id.volumeDownButton;
            ConstraintLayout volumeDownButton = (ConstraintLayout) ViewFinder.findChildViewById(inflatedView, R.id.volumeDownButton);
            if (volumeDownButton == null) {
                String name = inflatedView.getResources().getResourceName(id);
                Logger3.error("Missing required view with ID: " + name);
                return null;
            } else {
                id = R.id.volumeDownButtonIcon;
                ImageView volumeDownButtonIcon = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.volumeDownButtonIcon);
                if (volumeDownButtonIcon == null) {
                    String name = inflatedView.getResources().getResourceName(id);
                    Logger3.error("Missing required view with ID: " + name);
                    return null;
                } else {
                    id = R.id.volumeUpButton;
                    ConstraintLayout volumeUpButton = (ConstraintLayout) ViewFinder.findChildViewById(inflatedView, R.id.volumeUpButton);
                    if (volumeUpButton == null) {
                        String name = inflatedView.getResources().getResourceName(id);
                        Logger3.error("Missing required view with ID: " + name);
                        return null;
                    } else {
                        id = R.id.volumeUpButtonIcon;
                        ImageView volumeUpButtonIcon = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.volumeUpButtonIcon);
                        if (volumeUpButtonIcon == null) {
                            String name = inflatedView.getResources().getResourceName(id);
                            Logger3.error("Missing required view with ID: " + name);
                            return null;
                        } else {
                            // The binding is built only when all five views exist, then published
                            // behind a fence before it is stored.
                            EndCallBinding binding = new EndCallBinding(10);
                            binding.root = rootLayout;
                            binding.footerSwitcher = callTypeText;
                            binding.downButton = volumeDownButton;
                            binding.downButtonIcon = volumeDownButtonIcon;
                            binding.upButton = volumeUpButton;
                            binding.upButtonIcon = volumeUpButtonIcon;
                            VarHandle.storeStoreFence();
                            this.binding = binding;
                            rootLayout.getClass();
                            return rootLayout;
                        }
                    }
                }
            }
        }
    }
}
