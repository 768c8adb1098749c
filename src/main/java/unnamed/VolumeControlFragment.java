/*
 * Screen for a volume-control setting. onCreateView inflates the layout and binds the switch and
 * the subhead. onViewCreated wires the switch listener, sets the subhead text and, only when a
 * device is connected, observes the view model's configState. onResume asks the view model to
 * refresh while a device is connected, and onDestroyView drops the binding, so the binding is
 * valid only between onCreateView and onDestroyView.
 */
package unnamed;

import kotlin.Lazy;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import kotlin.jvm.internal.Intrinsics;

public final class VolumeControlFragment extends BaseFragment {
    public BeatsDeviceApi connectionManager;
    public final Lazy lazyViewModel;
    public MultiRoleHolder binding;

    /**
     * The view model is created lazily from a producer that uses this fragment as owner, so it is
     * first built when onResume or onViewCreated calls getValue.
     */
    public VolumeControlFragment() {
        final OwnerProducer ownerSupplier = new OwnerProducer(3);
        ownerSupplier.owner = this;
        final ViewModelProducer lazyMode = new ViewModelProducer(4);
        lazyMode.owner = this;
        lazyMode.ownerProducer = ownerSupplier;
        this.lazyViewModel = LazyFactory.create(LazyMode.NONE, lazyMode);
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
    @Override
    public final void onResume() {
        super.onResume();
        final ConnectionManager2 connectionManager2 = (ConnectionManager2) ConnectionManager.getInstance(requireContext());
        final Object f = connectionManager2.getConnectedDevice();
        if (f == null) {
            return;
        }
        ((CustomConfigurationViewModel) this.lazyViewModel.getValue()).refresh();
    }
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        // Relies on onCreateView having stored the binding; a null binding fails on the first
        // field access.
        final MultiRoleHolder binding2 = this.binding;
        final ActionDispatcher2 checkedListener = new ActionDispatcher2(0);
        checkedListener.fragment = this;
        ((Switch) binding2.secondary).setOnCheckedChangeListener(checkedListener);
        // The connectionManager field holds the connected device, not a manager; null means none
        // is connected.
        this.connectionManager = ((ConnectionManager2) ConnectionManager.getInstance(this.context())).getConnectedDevice();
        final TextView textView = (TextView) this.binding.tertiary;
        final Context d = this.context();
        String string = null;
        // Without a context, the subhead text is set to null.
        if (d != null) {
            string = d.getString(com.apple.bnd.R.string.press_and_hold_volume_control_subhead);
        }
        textView.setText((CharSequence) string);
        // Without a device, no observer is registered on configState for this view.
        if (this.connectionManager == null) {
            return;
        }
        final MutableLiveData configState = ((CustomConfigurationViewModel) this.lazyViewModel.getValue()).configState;
        final LifecycleOwner lifecycleHolder = this.lifecycleOwner();
        final ActionDispatcher2 callback = new ActionDispatcher2(7);
        callback.target = this;
        final ObserverWrapper observer = new ObserverWrapper(2);
        observer.delegate = callback;
        // LiveData removes the observer once this lifecycle owner reaches the destroyed state.
        configState.observe(lifecycleHolder, observer);
    }
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(com.apple.bnd.R.layout.button_mode_advanced_head_fragment, viewGroup, false);
        // n tracks the id being looked up, so the error names the first missing view; for example,
        // a missing switch reports configControlSwitch.
        int n = com.apple.bnd.R.id.automaticallyButtonMicrophone;
        // The microphone layout is only checked for presence and is not stored in the binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(inflate, com.apple.bnd.R.id.automaticallyButtonMicrophone) != null) {
            n = com.apple.bnd.R.id.configControlSwitch;
            final Switch switch1 = (Switch) ViewFinder.findChildViewById(inflate, com.apple.bnd.R.id.configControlSwitch);
            if (switch1 != null) {
                n = com.apple.bnd.R.id.volumeControlSubHead;
                final TextView textView = (TextView) ViewFinder.findChildViewById(inflate, com.apple.bnd.R.id.volumeControlSubHead);
                if (textView != null) {
                    final ConstraintLayout root = (ConstraintLayout) inflate;
                    final MultiRoleHolder holder = new MultiRoleHolder(9);
                    holder.primary = root;
                    holder.secondary = switch1;
                    holder.tertiary = textView;
                    this.binding = holder;
                    return root;
                }
            }
        }
        // throwJavaNpe throws, so the null return is never reached.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
        return null;
    }
}
