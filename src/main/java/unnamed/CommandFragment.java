/*
 * Runs a command-log screen. onCreateView inflates fragment_cli, checks that each required child
 * view exists, fills a CallScreenBinding and resolves a CommandViewModel. onViewCreated then wires
 * the fragment's prebuilt listeners onto the bound views, attaches an adapter over the
 * fragment-owned commandItems list and fetches the connected device from ConnectionManager. The
 * debug notification listener is set on that device only between onResume and onPause.
 * appendCommandLog turns a command id and payload into a CommandEntry for the UI thread, and two
 * static helpers open a file-picking dialog and hide the progress panel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Reflection;

/**
 * Every listener object is built once in the constructor and holds a back reference to this
 * fragment, so the same instances are reattached each time a new view is created and bound.
 */
public final class CommandFragment extends BaseFragment2 implements Authenticator {
    /**
     * Assigned in onCreateView from the fragment's own ViewModelStore; it stays null until the
     * first view is created.
     */
    public CommandViewModel viewModel;
    /**
     * Non-null only from a successful onCreateView until onDestroyView clears it; every method
     * that touches views, hideFwProgress included, needs it set.
     */
    public CallScreenBinding binding;
    /**
     * Created with the fragment rather than with the view, so entries outlive onDestroyView;
     * onViewCreated hands this same list object to each new adapter instead of copying it.
     */
    public final ArrayList commandItems = new ArrayList<>();

    public DebugCommandAdapter adapter;
    public boolean transferActive;
    public boolean commandSent;
    public String filePath;
    /**
     * Read from ConnectionManager at the end of onViewCreated and may be null, which is why
     * onPause and onResume check it before use.
     */
    public BeatsDeviceApi connectionManager;
    public final ScreenActionListener commandClickListener;
    public final CliLongClickListener commandLongClickListener;
    public final ScreenActionListener clearClickListener;
    public final CommandFilter commandFilter;
    public final ScreenActionListener dismissClickListener;
    public final ScreenActionListener startTransferListener;
    public final ScreenActionListener showCommandListener;
    public final ScreenActionListener quitListener;
    public final CallbackImpl connectionListener;
    public final DelegatingCallback debugNotificationListener;

    public CommandFragment() {
        // The mode passed to ScreenActionListener selects which of the fragment's actions it runs
        ScreenActionListener sendListener = new ScreenActionListener(0);
        // Each listener is given this fragment before it is stored; the fields are final, so the
        // same listeners serve every view this fragment creates.
        sendListener.fragment = this;
        commandClickListener = sendListener;
        CliLongClickListener longClickListener = new CliLongClickListener();
        longClickListener.fragment = this;
        commandLongClickListener = longClickListener;
        ScreenActionListener clearListener = new ScreenActionListener(1);
        clearListener.fragment = this;
        clearClickListener = clearListener;
        commandFilter = new CommandFilter();
        ScreenActionListener dismissListener = new ScreenActionListener(2);
        dismissListener.fragment = this;
        dismissClickListener = dismissListener;
        ScreenActionListener transferListener = new ScreenActionListener(3);
        transferListener.fragment = this;
        startTransferListener = transferListener;
        ScreenActionListener showListener = new ScreenActionListener(4);
        showListener.fragment = this;
        showCommandListener = showListener;
        ScreenActionListener quitClickListener = new ScreenActionListener(5);
        quitClickListener.fragment = this;
        quitListener = quitClickListener;
        // connectionListener is built the same way with its owner set to this fragment, while
        // debugNotificationListener below is the one attached to the device in onResume.
        CallbackImpl callback = new CallbackImpl(23, false);
        callback.owner = this;
        connectionListener = callback;
        DelegatingCallback notificationListener = new DelegatingCallback(11);
        notificationListener.target = this;
        debugNotificationListener = notificationListener;
    }

    /**
     * Drops the binding so the fragment no longer holds the destroyed view hierarchy;
     * commandItems, viewModel and connectionManager are kept, and onCreateView builds a fresh
     * binding if the view comes back.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Clears the device's debug notification listener by passing null, pairing with onResume so
     * notifications reach this fragment only while it is resumed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        BeatsDeviceApi cm = connectionManager;
        if (cm != null) {
            cm.setDebugNotificationListener(null);
        }
    }

    /**
     * Reattaches debugNotificationListener on each resume. On first display onViewCreated runs
     * before onResume, so connectionManager is already fetched; if getConnectedDevice gave null,
     * nothing is registered.
     */
    @Override
    public final void onResume() {
        super.onResume();
        BeatsDeviceApi cm = connectionManager;
        if (cm != null) {
            cm.setDebugNotificationListener(debugNotificationListener);
        }
    }

    /**
     * Expects binding to have been filled by onCreateView. The adapter is set up before it is
     * attached to the RecyclerView, and the device lookup comes last, so the onResume that follows
     * sees the current device.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A new adapter is made for each view, because the previous one belonged to the
        // RecyclerView of the destroyed view.
        DebugCommandAdapter adapter = new DebugCommandAdapter();
        new ArrayList<>();
        this.adapter = adapter;
        // The adapter reads the fragment's own list, so entries logged before a view rebuild are
        // shown again in the new view.
        adapter.items = commandItems;
        adapter.refresh();

        CallScreenBinding binding = this.binding;
        // A RecyclerView lays out no items without a layout manager; LinearLayoutManager built
        // from a context lists them vertically.
        binding.commandRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.commandRecyclerView.setAdapter(adapter);
        // setFilters replaces the whole filter array, so commandFilter becomes the only input
        // filter on the command field.
        this.binding.commandInput.setFilters(new InputFilter[]{commandFilter});
        this.binding.commandInput.setInputType(524288);
        // The send button gets both a click and a long-click handler, and below, the success and
        // fail containers share dismissClickListener.
        this.binding.sendCommandButton.setOnClickListener(commandClickListener);
        this.binding.sendCommandButton.setOnLongClickListener(commandLongClickListener);
        this.binding.clearCommandButton.setOnClickListener(clearClickListener);
        this.binding.fwQuitButton.setOnClickListener(quitListener);
        this.binding.fwSuccessContainer.setOnClickListener(dismissClickListener);
        this.binding.fwFailContainer.setOnClickListener(dismissClickListener);
        this.binding.startTransferButton.setOnClickListener(startTransferListener);
        this.binding.showCommandButton.setOnClickListener(showCommandListener);
        // Starting state: the empty placeholder and the command panel are visible and the transfer
        // panel is hidden.
        this.binding.emptyView.setVisibility(View.VISIBLE);
        this.binding.transferContainer.setVisibility(View.GONE);
        this.binding.commandContainer.setVisibility(View.VISIBLE);

        ContextHost mainActivity = getHostActivity();
        FirmwareMenuProvider menu = new FirmwareMenuProvider();
        menu.host = this;
        // The menu provider is registered against the view lifecycle owner rather than the
        // fragment, tying it to this view instance.
        mainActivity.addMenuProvider(menu, getViewLifecycleOwner());
        // Asks the activity to rebuild its options menu so the newly added provider's items are
        // included.
        requireActivity().invalidateOptionsMenu();
        // Fetched on every view creation, so a new view picks up whichever device is connected at
        // that moment; the cast requires getInstance to return a ConnectionManager2, or it throws
        // ClassCastException.
        connectionManager = ((ConnectionManager2) ConnectionManager.getInstance(getContext())).getConnectedDevice();
    }

    /**
     * Builds one CommandEntry from a command id, payload, name and category, and hands it to the
     * UI thread. It may be called from any thread, but requireActivity throws
     * IllegalStateException once the fragment is detached.
     */
    public final void appendCommandLog(long commandId, byte[] payload, String name, String category) {
        Locale locale = Locale.US;
        // Lowercase hex, zero-padded to at least four digits: 26 gives "001a", 0x12345 gives
        // "12345", and a negative id such as -1 prints its 64-bit two's complement,
        // "ffffffffffffffff".
        String commandIdHex = String.format(/* locale= */ locale, /* format= */ "%04x", /* args= */ Arrays.copyOf(new Object[]{Long.valueOf(commandId)}, 1));

        // The payload bytes are converted to text by Utils.toSpacedHex before being stored in the
        // entry.
        String formattedHexString = Utils.toSpacedHex(payload);
        // The name and category arguments land in the entry's responseText and responseHex fields,
        // next to the formatted id and payload.
        CommandEntry item = new CommandEntry();
        item.command = commandIdHex;
        item.payload = formattedHexString;
        item.responseText = name;
        item.responseHex = category;

        // The runnable carries both this fragment and the new entry, so nothing else needs to hold
        // the entry until it runs.
        DispatchRunnable dispatch = new DispatchRunnable(20);
        dispatch.target = this;
        dispatch.argument = item;
        // runOnUiThread runs the runnable at once when the caller is already on the UI thread and
        // posts it to that thread otherwise.
        requireActivity().runOnUiThread(dispatch);
    }

    /**
     * Inflates the layout and looks up each child in turn; at the first one missing, control drops
     * out of the nesting with id still naming that view. On success the binding takes the views it
     * keeps, the view model is resolved and a startup coroutine is launched before the root is
     * returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_cli, container, false);
        // Bind every required view of fragment_cli; the id of the first missing one is reported
        int id = R.id.clearCommandButton;
        ImageView clearCommandButton = ViewFinder.findChildView(view, id);
        if (clearCommandButton != null) {
            id = R.id.commandContainer;
            ConstraintLayout commandContainer = ViewFinder.findChildView(view, id);
            if (commandContainer != null) {
                id = R.id.commandInput;
                TextInputEditText commandInput = ViewFinder.findChildView(view, id);
                if (commandInput != null) {
                    id = R.id.commandLayout;
                    TextInputLayout commandLayout = ViewFinder.findChildView(view, id);
                    if (commandLayout != null) {
                        id = R.id.commandRecyclerView;
                        RecyclerView commandRecyclerView = ViewFinder.findChildView(view, id);
                        if (commandRecyclerView != null) {
                            id = R.id.emptyView;
                            LinearLayout emptyView = ViewFinder.findChildView(view, id);
                            if (emptyView != null) {
                                id = R.id.filePathContainer;
                                LinearLayout filePathContainer = ViewFinder.findChildView(view, id);
                                if (filePathContainer != null) {
                                    id = R.id.filePathLabel;
                                    TextView filePathLabel = ViewFinder.findChildView(view, id);
                                    if (filePathLabel != null) {
                                        id = R.id.filePathValue;
                                        TextView filePathValue = ViewFinder.findChildView(view, id);
                                        if (filePathValue != null) {
                                            id = R.id.fwFailContainer;
                                            LinearLayout fwFailContainer = ViewFinder.findChildView(view, id);
                                            if (fwFailContainer != null) {
                                                id = R.id.fw_fail_text;
                                                TextView fwFailText = ViewFinder.findChildView(view, id);
                                                if (fwFailText != null) {
                                                    id = R.id.fwProgressBar;
                                                    ProgressBar fwProgressBar = ViewFinder.findChildView(view, id);
                                                    if (fwProgressBar != null) {
                                                        id = R.id.fwProgressContainer;
                                                        ConstraintLayout fwProgressContainer = ViewFinder.findChildView(view, id);
                                                        if (fwProgressContainer != null) {
                                                            id = R.id.fwProgressText;
                                                            TextView fwProgressText = ViewFinder.findChildView(view, id);
                                                            if (fwProgressText != null) {
                                                                id = R.id.fwQuitButton;
                                                                ImageView fwQuitButton = ViewFinder.findChildView(view, id);
                                                                if (fwQuitButton != null) {
                                                                    id = R.id.fwSuccessContainer;
                                                                    LinearLayout fwSuccessContainer = ViewFinder.findChildView(view, id);
                                                                    if (fwSuccessContainer != null) {
                                                                        id = R.id.fw_success_text;
                                                                        TextView fwSuccessText = ViewFinder.findChildView(view, id);
                                                                        if (fwSuccessText != null) {
                                                                            id = R.id.optionsContainer;
                                                                            ConstraintLayout optionsContainer = ViewFinder.findChildView(view, id);
                                                                            if (optionsContainer != null) {
                                                                                id = R.id.payloadInput;
                                                                                TextInputEditText payloadInput = ViewFinder.findChildView(view, id);
                                                                                if (payloadInput != null) {
                                                                                    id = R.id.payloadLayout;
                                                                                    TextInputLayout payloadLayout = ViewFinder.findChildView(view, id);
                                                                                    if (payloadLayout != null) {
                                                                                        id = R.id.sendCommandButton;
                                                                                        ImageView sendCommandButton = ViewFinder.findChildView(view, id);
                                                                                        if (sendCommandButton != null) {
                                                                                            id = R.id.sendCommandLayout;
                                                                                            LinearLayout sendCommandLayout = ViewFinder.findChildView(view, id);
                                                                                            if (sendCommandLayout != null) {
                                                                                                id = R.id.showCommand;
                                                                                                Button showCommandButton = ViewFinder.findChildView(view, id);
                                                                                                if (showCommandButton != null) {
                                                                                                    id = R.id.startTransfer;
                                                                                                    Button startTransferButton = ViewFinder.findChildView(view, id);
                                                                                                    if (startTransferButton != null) {
                                                                                                        id = R.id.transferContainer;
                                                                                                        ConstraintLayout transferContainer = ViewFinder.findChildView(view, id);
                                                                                                        if (transferContainer != null) {
                                                                                                            // The layout's root must be a ConstraintLayout; any
                                                                                                            // other root type makes this cast throw
                                                                                                            // ClassCastException.
                                                                                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                            this.binding = new CallScreenBinding();
                                                                                                            this.binding.root = rootLayout;
                                                                                                            this.binding.clearCommandButton = clearCommandButton;
                                                                                                            this.binding.commandContainer = commandContainer;
                                                                                                            this.binding.commandInput = commandInput;
                                                                                                            this.binding.commandRecyclerView = commandRecyclerView;
                                                                                                            this.binding.emptyView = emptyView;
                                                                                                            this.binding.filePathValue = filePathValue;
                                                                                                            this.binding.fwFailContainer = fwFailContainer;
                                                                                                            this.binding.fwProgressContainer = fwProgressContainer;
                                                                                                            this.binding.fwProgressText = fwProgressText;
                                                                                                            this.binding.fwQuitButton = fwQuitButton;
                                                                                                            this.binding.fwSuccessContainer = fwSuccessContainer;
                                                                                                            this.binding.payloadInput = payloadInput;
                                                                                                            this.binding.sendCommandButton = sendCommandButton;
                                                                                                            this.binding.showCommandButton = showCommandButton;
                                                                                                            this.binding.startTransferButton = startTransferButton;
                                                                                                            this.binding.transferContainer = transferContainer;
                                                                                                            // Resolved against this fragment's own
                                                                                                            // ViewModelStore and creation extras rather than the
                                                                                                            // activity's.
                                                                                                            Object viewModel2 = (CommandViewModel) Coroutines.resolveViewModel(Reflection.getOrCreateKotlinClass(CommandViewModel.class),
                                                                                                                    this.getViewModelStore(), this.getCreationExtras(), ChangeCounter.scopeOf(this));
                                                                                                            viewModel = (CommandViewModel) viewModel2;
                                                                                                            // Launched in the fragment's lifecycle scope, not
                                                                                                            // the view's, so it is cancelled when the fragment
                                                                                                            // is destroyed, not when only its view is; each call
                                                                                                            // of onCreateView launches another one.
                                                                                                            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ViewModelStartLambda(this, null, 1), 3);
                                                                                                            return this.binding.root;
                                                                                                        }

                                                                                                        else {
                                                                                                            id = R.id.transferContainer;
                                                                                                        }

                                                                                                    } else {
                                                                                                        id = R.id.startTransfer;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.showCommand;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.sendCommandLayout;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.sendCommandButton;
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

        // Reached only after a lookup failed; getResourceName turns the id into its full
        // package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        String str = "Missing required view with ID: ".concat(missingId);
        Logger3.fail(str);
        // If Logger3.fail returns normally, the method returns null and binding stays unset.
        return null;
    }


    /**
     * Builds a dialog whose only content is a ListView, with EndCallBinding holding the context,
     * dialog, list view and current path. Listing starts at this app's external files directory,
     * and the dialog is shown only after every piece is wired.
     */
    public static final void showStoragePicker(CommandFragment fragment) {
        Context ctx = fragment.requireActivity();
        EndCallBinding browser = new EndCallBinding(5);
        browser.context = ctx;
        Dialog dialog = new Dialog(ctx);
        browser.dialog = dialog;
        ListView listView = new ListView(ctx);
        browser.listView = listView;
        // The click handler is given the whole holder, through which the dialog, list and path it
        // holds are reachable.
        FileBrowserItemClickListener itemClick = new FileBrowserItemClickListener();
        itemClick.dialogHolder = browser;
        listView.setOnItemClickListener(itemClick);
        dialog.setContentView((View) listView);
        Window window = dialog.getWindow();
        window.setLayout(-1, -1);
        // Cancelling the dialog, for example with the back button, goes to CancelListener2 rather
        // than to the item click handler.
        DialogInterface.OnCancelListener cancel = new CancelListener2();
        dialog.setOnCancelListener(cancel);
        // getExternalFilesDir(null) is the root of this app's own external files directory; it is
        // read here for the path string and again for setDirectory.
        File sd = ctx.getExternalFilesDir(null);
        String sdval = sd.getAbsolutePath();
        browser.path = sdval;
        browser.setDirectory(ctx.getExternalFilesDir(null));
        // ScreenHolder carries the fragment, so the holder's listener can reach it from inside the
        // dialog.
        ScreenHolder holder = new ScreenHolder(23);
        holder.target = fragment;
        browser.listener = holder;
        dialog.show();

    }
        /**
         * Hides only fwProgressContainer and leaves the success, fail and transfer panels as they
         * are; binding must be set, so call it only while the view exists.
         */
        public static final void hideFwProgress(CommandFragment fragment) {
        fragment.binding.fwProgressContainer.setVisibility(View.GONE);
    }

}
