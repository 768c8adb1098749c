/*
 * Shows two tappable control rows for a connected device's button configuration and pushes the
 * current button mode into a shared controller. onCreateView inflates the layout and stores its
 * views in binding. onViewCreated, which runs after it, attaches click listeners to the first and
 * fourth bound views. It then sets the controller's primaryDriver from the bud side passed in the
 * arguments and observes secondaryDriver for the view's lifetime. The controller comes from the
 * lazy viewModel, so setup and observer share one instance, and binding is valid only until
 * onDestroyView clears it.
 */
package unnamed;

import android.os.Build;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

public final class AncConfigHeadFragment extends BaseFragment {

    /**
     * Built on the first getValue() call; this fragment is both the owner and, through the
     * fragment reference, the producer. Callers cast the value to AncModeController.
     */
    public final Lazy viewModel;
    /**
     * Holds root, first and fourth as the two clickable rows, and second and third as the two
     * images; null before onCreateView and after onDestroyView.
     */
    public BroadcastHelper binding;

    public AncConfigHeadFragment() {
        FragmentReference $this$viewModels$default = new FragmentReference(1);
        $this$viewModels$default.fragment = this;
        ViewModelInitializer initializer = new ViewModelInitializer(1);
        initializer.owner = this;
        initializer.producer = $this$viewModels$default;
        this.viewModel = LazyFactory.lazy(LazyMode.NONE, initializer);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not keep a destroyed view hierarchy
        // reachable.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws NullPointerException when view is null.
        view.getClass();
        // With no connected device nothing is wired: no click listeners, no primaryDriver update
        // and no observer.
        if (((ConnectionManager2) ConnectionManager.getInstance(requireContext())).getConnectedDevice() == null) {
            return;
        }
        ConstraintLayout ancControl = (ConstraintLayout) this.binding.first;
        // Mode 0 of the listener serves the first row and mode 1 the voice assistant row; each is
        // handed this fragment.
        ButtonModeClickListener buttonModeClickListener = new ButtonModeClickListener(0);
        buttonModeClickListener.viewModel = this;
        ancControl.setOnClickListener(buttonModeClickListener);
        ConstraintLayout voiceAssistantControl = (ConstraintLayout) this.binding.fourth;
        ButtonModeClickListener buttonModeClickListener2 = new ButtonModeClickListener(1);
        buttonModeClickListener2.viewModel = this;
        voiceAssistantControl.setOnClickListener(buttonModeClickListener2);
        Bundle arguments = getArguments();
        Lazy lazyValue = this.viewModel;
        if (arguments != null) {
            // From API 33 the typed getSerializable overload is used; older releases use the
            // untyped call and a cast.
            BudSide serializable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? arguments.getSerializable("CustomConfigurationBudSide", BudSide.class)
                    : (BudSide) arguments.getSerializable("CustomConfigurationBudSide");
            // A missing bud side leaves primaryDriver unchanged.
            if (serializable != null) {
                AncModeController ancModeController = (AncModeController) lazyValue.getValue();
                ancModeController.getClass();
                // config must be stored first, because the primary mode below is chosen from it.
                ancModeController.config = serializable;
                BeatsDeviceApi beatsDeviceApi = ancModeController.deviceApi;
                ButtonMode leftMode = ButtonModeUtils.toButtonMode(beatsDeviceApi.getButtonModeLeft());
                ButtonMode rightMode = ButtonModeUtils.toButtonMode(beatsDeviceApi.getButtonModeRight());
                // Snapshot of current and cached modes for both buds plus the listening-mode
                // rotation, each converted by ButtonModeUtils.
                ButtonModeState settings = new ButtonModeState(leftMode, rightMode, ButtonModeUtils.toButtonMode(beatsDeviceApi.getCachedButtonModeLeft()), ButtonModeUtils.toButtonMode(beatsDeviceApi.getCachedButtonModeRight()), ButtonModeUtils.toRotation(beatsDeviceApi.getListeningModeRotation()));
                // Left selects the left mode; any other side selects the right mode.
                ButtonMode primaryButtonMode = ancModeController.config == BudSide.Left ? leftMode : rightMode;
                boolean isAnc = primaryButtonMode == ButtonMode.Anc;
                boolean isNone = primaryButtonMode == ButtonMode.NONE;
                // Example: a left bud set to Anc or NONE yields the full settings; a left bud set
                // to any other mode yields a disabled placeholder.
                boolean z = isAnc | isNone;
                if (z) {
                    ancModeController.primaryDriver.setValue(new WrappedLayer(settings));
                } else {
                    PlaceholderHolder holder = new PlaceholderHolder();
                    holder.enabled = false;
                    ancModeController.primaryDriver.setValue(holder);
                }
            }
        }
        // Observed with the view's lifecycle owner, so delivery stops once the view is destroyed.
        MutableLiveData liveDataSource = ((AncModeController) lazyValue.getValue()).secondaryDriver;
        LifecycleOwner owner = getViewLifecycleOwner();
        ActionDispatcher2 actionDispatcher2 = new ActionDispatcher2(2);
        actionDispatcher2.target = this;
        ObserverWrapper observer = new ObserverWrapper(0);
        observer.delegate = actionDispatcher2;
        liveDataSource.observe(owner, observer);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.anc_config_head_fragment, container, false);
        // i tracks the id currently being looked up, so the failure message names the first
        // missing view.
        int i = R.id.ancControl;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.ancControl);
        if (constraintLayout != null) {
            i = R.id.noiseControlImgSelect;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.noiseControlImgSelect);
            if (imageView != null) {
                i = R.id.siriControlImgSelect;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.siriControlImgSelect);
                if (imageView2 != null) {
                    i = R.id.voiceAssistantControl;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.voiceAssistantControl);
                    if (constraintLayout2 != null) {
                        ConstraintLayout root = (ConstraintLayout) inflate;
                        BroadcastHelper binding2 = new BroadcastHelper(3, false);
                        binding2.root = root;
                        binding2.first = constraintLayout;
                        binding2.second = imageView;
                        binding2.third = imageView2;
                        binding2.fourth = constraintLayout2;
                        this.binding = binding2;
                        root.getClass();
                        return root;
                    }
                }
            }
        }
        // Reached when any required child is absent. The missing id's resource name goes into the
        // message, and null is returned after the call.
        Logger3.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }
}
