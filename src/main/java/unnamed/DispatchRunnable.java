/*
 * Defers a small set of UI and device actions behind one Runnable. The constructor fixes kind, the
 * caller fills target and argument, and run casts both to the types that kind expects before
 * performing one action. The actions retry a profile connection after a wait, update views on
 * fragments and an activity, forward calls to a BeatsClient, and clear a pending runnable. A kind
 * with no matching case does nothing, because the switch has no default.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;


import com.apple.beats.BeatsClient;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.DeviceConnector;
import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;


/**
 * Runs one of several deferred actions, chosen by {@code kind}, on {@code target} with {@code argument}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); kinds other than 0, 1, 11, 12, 13, 16, 17, 20 and 26 stand in DispatchRunnable.2.java until their callers build.
     */
    public final int kind;
    /**
     * Receiver of the action; it must hold the type the chosen kind casts it to before run, or the
     * cast throws ClassCastException, and a null target fails at its first use.
     */
    public Object target;
    /**
     * Per-kind input, such as a Context, a device name, a message, a runnable or a BeatsDeviceApi;
     * kind 16 accepts null here.
     */
    public Object argument;

    public DispatchRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                BluetoothEventReceiver receiver = (BluetoothEventReceiver) target;
                Context context = (Context) argument;
                DeviceConnector connector = receiver.connector;
                try {
                    // Blocks whichever thread runs this for five seconds; an interrupt cuts the
                    // wait short and is ignored, so the check below still happens.
                    Thread.sleep(5000L);
                } catch (InterruptedException ignored) {
                }
                // If the bond request is still outstanding after the wait, a profile proxy is
                // requested with the context and a null second argument.
                if (connector.bondRequested) {
                    int initialState = DeviceConnector.LOG_PRIORITY;
                    // the formatted message is not used
                    String.format("timeout of %dms reached", 5000);
                    connector.requestProfileProxy(context, null);
                }
                return;
            }
            case 1: {
                AddSourceFragment fragment = (AddSourceFragment) target;
                String deviceName = (String) argument;
                // Swaps the mode view for the discoverable view, then fills the subtitle with the
                // device name formatted into add_source_description.
                fragment.changeModeView.setVisibility(View.GONE);
                fragment.discoverableView.setVisibility(View.VISIBLE);
                String description = fragment.requireContext().getString(R.string.add_source_description, deviceName);
                fragment.subtitleView.setText(description);
                return;
            }
            case 11: {
                // Kinds 11 and 12 only forward the pair to static BeatsClient methods.
                BeatsClient client = (BeatsClient) target;
                BatteryInfoSharingMode state = (BatteryInfoSharingMode) argument;
                BeatsClient.invokeSharingModeBatteryChanged(client, state);
                return;
            }
            case 12: {
                BeatsClient client = (BeatsClient) target;
                Completion req = (Completion) argument;
                BeatsClient.invokeStopSealSetup(client, req);
                return;
            }
            case 13: {
                BeatsCardFragment fragment = (BeatsCardFragment) target;
                String message = (String) argument;
                // Nothing changes when the warning text view is absent; heartRateView is used
                // without a null check, so it must exist whenever the warning text does.
                if (fragment.heartRateWarningText != null) {
                    View hrIcon = fragment.heartRateView.heartIcon;
                    if (hrIcon != null) {
                        hrIcon.setVisibility(View.INVISIBLE);
                    }
                    SlidingStateLayout sliding = fragment.slidingStateLayout;
                    // While the heart rate warning shows, the slider shows no warning of its own.
                    if (sliding != null) {
                        sliding.warningSuppressed = true;
                        sliding.stateTitle.setVisibility(View.INVISIBLE);
                    }
                    fragment.heartRateWarningText.setText(message);
                    fragment.heartRateWarningText.setVisibility(View.VISIBLE);
                    fragment.heartRateView.setEnabled(false);
                }
                return;
            }
            case 16: {
                ModeSelector2 selector = (ModeSelector2) target;
                Runnable r = (Runnable) argument;
                BeatsCardFragment frag30 = selector.owner;
                // A null runnable skips the refresh, but the handler and the pending runnable are
                // cleared either way, so the fragment keeps no stale reference.
                if (r != null) {
                    int DEFAULT_STATE = BeatsCardFragment.DEFAULT_STATE;
                    frag30.refreshOnUiThread();
                    r.run();
                }
                frag30.uiHandler = null;
                frag30.pendingRunnable = null;
                return;
            }
            case 17: {
                SharingModeFragment frag32 = (SharingModeFragment) target;
                View view = (View) argument;
                // In portrait only, walks up the view's ancestors to the nearest ScrollView and
                // smooth-scrolls it to the bottom of its first child; with no ScrollView ancestor
                // nothing scrolls.
                if (!frag32.isLandscape) {
                    android.view.ViewParent parent = view.getParent();
                    ScrollView scrollView = null;
                    while (parent != null) {
                        if (parent instanceof ScrollView) {
                            scrollView = (ScrollView) parent;
                            break;
                        }
                        parent = parent.getParent();
                    }
                    if (scrollView != null) {
                        View child = scrollView.getChildAt(0);
                        scrollView.smoothScrollTo(0, child.getBottom());
                    }
                }
                return;
            }
            case 20: {
                CommandFragment fragment = (CommandFragment) target;
                CommandEntry entry = (CommandEntry) argument;
                ArrayList mList = fragment.commandItems;
                // The entry is appended before the adapter check, so it stays in the list even
                // when the exception below is thrown.
                mList.add(entry);
                DebugCommandAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.items = mList;
                    adapter.refresh();
                    CallScreenBinding binding = fragment.binding;
                    // getClass() throws NullPointerException if the binding is null, which stops
                    // the update before any view is touched.
                    binding.getClass();
                    RecyclerView rv = binding.commandRecyclerView;
                    int pos = mList.size();
                    rv.smoothScrollToPosition(pos);
                    fragment.binding.getClass();
                    // The list now holds at least one entry, so the empty placeholder is hidden.
                    fragment.binding.emptyView.setVisibility(View.GONE);
                    return;
                }
                // A missing adapter raises an uninitialized-property exception naming mAdapter;
                // that call always throws, so the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            case 26: {
                FirmwareUpdateActivity activity = (FirmwareUpdateActivity) target;
                BeatsDeviceApi api = (BeatsDeviceApi) argument;
                int updateState = FirmwareUpdateActivity.DEFAULT_ID;
                int productId = api.getProductId();
                // Only B2P devices get a new image; others keep whatever image is already shown.
                if (api.isB2P()) {
                    boolean hasCase = api.containsFeature(BeatsDevice.Feature.UNTETHERED);
                    boolean noCase = api.containsFeature(BeatsDevice.Feature.NO_CASE);
                    ResourceHelper helper = activity.resourceHelper;
                    // An untethered device without NO_CASE gets the case image, and any other
                    // device gets the update image; for example, UNTETHERED true and NO_CASE false
                    // resolves img_default_case_product_id_%d with the product id.
                    int layoutId = !hasCase || noCase ? helper.resolve("drawable", "img_update_product_id_%d", productId) : helper.resolve("drawable", "img_default_case_product_id_%d", productId);
                    // A result of 0 is treated as no such drawable, and the default product image
                    // is resolved instead.
                    if (layoutId == 0) {
                        layoutId = helper.resolve("drawable", "img_default_product_id_%d", Integer.valueOf(productId));
                    }
                    activity.deviceImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    activity.deviceImageView.setImage(layoutId);
                }
                activity.deviceNameView.setText(R.string.update_almost_complete_header);
                // productId is read for every device, so the body text can be product-specific
                // even when no image is set; 0 again falls back to the generic body string.
                int bodyRes = activity.resourceHelper.resolve("string", "update_almost_complete_body_product_id_%d", productId);
                if (bodyRes == 0) {
                    bodyRes = R.string.update_almost_complete_body;
                }
                String body = activity.getString(bodyRes);
                activity.progressTextView.setText(body);
                // The button becomes an OK button wired to goItClickListener, then the version is
                // hidden, the progress text is shown and the bar is made invisible, so it still
                // keeps its space.
                activity.goItButton.setText(R.string.ok);
                activity.goItButton.setOnClickListener(activity.goItClickListener);
                activity.firmwareVersionView.setVisibility(View.GONE);
                activity.progressTextView.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.goItButton.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
