/*
 * Backs the add-source screen, binding its cancel button and a change-mode confirmation view to
 * click listeners that point back at this fragment. The fragment shares a presenter with those
 * listeners. On resume it sets the presenter's view, registers the presenter's source and
 * discovery listeners on the device, then picks what to show from the device's current group mode.
 * On pause it clears the view and removes those listeners again. The view fields stay null until
 * onViewCreated runs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.components.ChangePartnerModeView;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;

import java.lang.invoke.VarHandle;

public class AddSourceFragment extends BaseFragment2
{
    /**
     * These three views are looked up in onViewCreated and are null before it runs.
     */
    public ChangePartnerModeView changeModeView;
    public View discoverableView;
    public TextView subtitleView;

    /**
     * Must be assigned before onResume or onPause run, since both dereference it without a null
     * check.
     */
    public AddSourcePresenter presenter;

    /**
     * Builds the three click listeners, each with its own integer code and a back-reference to
     * this fragment: 0 for cancel, 1 for mode-cancel and 2 for mode-confirm.
     */
    public AddSourceFragment()
    {
        ClickListener cancel = new ClickListener(0);
        cancel.presenter = this;
        // The fence orders the back-reference write before the listener is published to its final
        // field, so a thread that sees the listener also sees its presenter.
        VarHandle.storeStoreFence();
        cancelClickListener = cancel;
        ClickListener modeCancel = new ClickListener(1);
        modeCancel.presenter = this;
        VarHandle.storeStoreFence();
        modeCancelListener = modeCancel;
        ClickListener modeConfirm = new ClickListener(2);
        modeConfirm.presenter = this;
        VarHandle.storeStoreFence();
        modeConfirmListener = modeConfirm;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        // Passes attachToRoot false, so the container is used only for layout parameters and the
        // returned view is added by the fragment machinery.
        return inflater.inflate(R.layout.fragment_add_source, container, false);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        AddSourcePresenter presenter = this.presenter;
        // Clearing the view makes the presenter's view check fail while paused, so it posts
        // nothing to this fragment.
        presenter.view = null;
        BeatsDeviceApi device = presenter.device;
        // With no device, onResume registered nothing either, so there is nothing to remove.
        if (device != null)
        {
            device.removeSourceListener(presenter.sourceListener);
            device.removeDiscoveryStatusListener();
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        AddSourcePresenter presenter = this.presenter;
        // Mirrors onPause in reverse order: the view is attached first, then the listeners are
        // registered.
        presenter.view = this;
        BeatsDeviceApi device = presenter.device;
        if (device != null)
        {
            device.setSourceListener(presenter.sourceListener);
            device.setDiscoveryStatusListener(presenter.discoveryStatusListener);
        }
        // With no device the mode check is skipped and the screen is left as inflated.
        if (presenter.view != null && device != null)
        {
            BeatsDevice.GroupMode currentGroupMode = device.getCurrentGroupMode();
            // In DJ mode a discoverable device goes straight to the discoverable screen. Otherwise
            // the activity is told the device is not discoverable, and with no activity nothing
            // more happens.
            if (currentGroupMode == BeatsDevice.GroupMode.DJ)
            {
                if (device.isDiscoverable())
                {
                    presenter.showDiscoverable();
                    return;
                }
                CreatePartnerModeActivity activity = presenter.activity;
                if (activity != null)
                {
                    activity.onDeviceNotDiscoverable();
                    return;
                }
            }
            else
            {
                // With no group mode active, the discoverable screen is shown without asking.
                if (currentGroupMode == BeatsDevice.GroupMode.NONE)
                {
                    presenter.showDiscoverable();
                    return;
                }
                // Another group mode is active: ask before switching to DJ mode
                BeatsDevice.GroupMode groupMode = device.getCurrentGroupMode();
                BeatsStringResolver resources = (BeatsStringResolver) presenter.resources.stringResolver;
                BeatsDevice.GroupMode amplify = BeatsDevice.GroupMode.AMPLIFY;
                String keepLabel;
                // AMPLIFY gets the keep-group label; every other mode gets the keep-pair label.
                if (groupMode == amplify)
                {
                    keepLabel = resources.context.getString(R.string.mode_keep_group);
                }
                else
                {
                    keepLabel = resources.context.getString(R.string.mode_keep_pair);
                }
                Context context = resources.context;
                String confirmLabel = context.getString(R.string.mode_confirmation_dj);
                // Stays null when there is no partner device or its name is null, so the task is
                // then built with a null message.
                String message = null;
                if (groupMode == amplify)
                {
                    String partnerName;
                    if (device != null && device.getPartnerDevice() != null)
                    {
                        partnerName = device.getPartnerDevice().getName();
                    }
                    else
                    {
                        partnerName = null;
                    }
                    if (partnerName != null)
                    {
                        // The partner's name fills the format argument of the break-amplify
                        // string.
                        message = context.getString(R.string.mode_confirmation_break_amplify, partnerName);
                    }
                }
                else
                {
                    String partnerName;
                    if (device != null && device.getPartnerDevice() != null)
                    {
                        partnerName = device.getPartnerDevice().getName();
                    }
                    else
                    {
                        partnerName = null;
                    }
                    if (partnerName != null)
                    {
                        message = context.getString(R.string.mode_confirmation_break_stereo, partnerName);
                    }
                }
                // The task carries the fragment, message and both labels and runs on the
                // activity's UI thread. If the view has been cleared, nothing is posted.
                BaseFragment2 view = presenter.view;
                if (view != null)
                {
                    ConfirmationTask task = new ConfirmationTask(0);
                    task.fragment = view;
                    task.message = message;
                    task.keepLabel = keepLabel;
                    task.confirmLabel = confirmLabel;
                    VarHandle.storeStoreFence();
                    view.getActivity().runOnUiThread(task);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The screen's cancel button gets the code-0 listener, and the change-mode view's confirm
        // and cancel buttons get the code-2 and code-1 listeners.
        View cancelButton = view.findViewById(R.id.sourceCancelButton);
        this.subtitleView = (TextView) view.findViewById(R.id.sourceSubtitle);
        cancelButton.setOnClickListener(this.cancelClickListener);
        this.discoverableView = view.findViewById(R.id.discoverableView);
        ChangePartnerModeView changePartnerModeView = (ChangePartnerModeView) view.findViewById(R.id.changeModeConfirmationView);
        this.changeModeView = changePartnerModeView;
        changePartnerModeView.setConfirmButtonListener(this.modeConfirmListener);
        this.changeModeView.setCancelButtonListener(this.modeCancelListener);
    }

    /**
     * Created once in the constructor, so the same listener objects are rebound each time
     * onViewCreated runs on a new view.
     */
    public final ClickListener cancelClickListener;
    public final ClickListener modeCancelListener;
    public final ClickListener modeConfirmListener;
}
