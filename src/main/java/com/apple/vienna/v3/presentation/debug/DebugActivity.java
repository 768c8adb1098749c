/*
 * Debug screen that sends raw hex commands through the device session, keeps a running log of
 * command results and device responses, and drives a firmware update from a picked file. The send
 * button parses the inputs and enqueues a request; CommandResultHandler and responseListener later
 * post AppendEntryTask to add rows on the UI thread. The firmware path runs menu item, storage
 * permission, file picker, transfer panel, then a progress panel and a success or fail panel.
 * State and response listeners are attached in onResume and detached in onPause, and any state
 * change while attached closes the screen.
 */
package com.apple.vienna.v3.presentation.debug;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.apple.beats.BeatsClient;
import com.apple.beats.CommandRequest;
import com.apple.bnd.R;
import com.apple.vienna.v3.device.CommandCallbackWrapper;
import com.apple.vienna.v3.device.DeviceSession;
import com.apple.vienna.v3.device.DeviceSessionFactory;
import com.apple.vienna.v3.device.listener.StateListener;
import com.apple.vienna.v3.device.listener.TransferListener;
import com.apple.vienna.v3.model.CommandEntry;
import com.apple.vienna.v3.presentation.device.DeviceActivity;
import com.apple.vienna.v3.ui.adapter.CommandAdapter;
import com.apple.vienna.v3.ui.base.BaseActivity;
import com.apple.vienna.v3.ui.components.FilePickerDialog;
import com.apple.vienna.v3.util.DrawableUtil;
import com.apple.vienna.v3.util.HexUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DebugActivity extends BaseActivity {

    /**
     * Log rows in arrival order, only added by AppendEntryTask and never cleared. This field,
     * commandList, commandAdapter and emptyView are package-private so AppendEntryTask can reach
     * them.
     */
    List<CommandEntry> commands;

    RecyclerView commandList;
    CommandAdapter commandAdapter;

    /**
     * Visible until the first entry is appended; after that nothing shows it again.
     */
    View emptyView;

    private EditText commandInput;
    private EditText payloadInput;
    private View sendButton;
    private View progressContainer;
    private TextView progressText;
    private View quitButton;
    private View successContainer;
    private View failContainer;
    private View commandContainer;
    private View transferContainer;
    private Button startTransferButton;
    private Button showCommandButton;
    /**
     * Set only in the file picker callback, and the transfer panel with the start button is shown
     * only at that same moment.
     */
    private String selectedFilePath;
    private TextView filePathView;

    /**
     * Fetched once in onCreate and may be null; onPause, onResume, the send handler and the
     * start-transfer handler check it first.
     */
    private DeviceSession session;


    /**
     * The command panel and the transfer panel are shown one at a time: this shows the command
     * panel, and the file picker callback shows the transfer panel instead.
     */
    private void showCommandPanel() {
        transferContainer.setVisibility(View.GONE);
        commandContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);

        // Must exist before setItems below and before any callback can append to it.
        commands = new ArrayList<>();

        commandList = (RecyclerView) findViewById(R.id.commandRecyclerView);
        commandAdapter = new CommandAdapter();
        commandAdapter.setItems(commands);

        commandList.setLayoutManager(new LinearLayoutManager(this));
        commandList.setAdapter(commandAdapter);

        commandInput = (EditText) findViewById(R.id.commandInput);
        // The hex-only filter is on the command code field; the payload field takes any text, and
        // the send handler decides between hex and raw bytes.
        commandInput.setFilters(new InputFilter[]{payloadFilter});
        commandInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        payloadInput = (EditText) findViewById(R.id.payloadInput);

        sendButton = findViewById(R.id.sendCommandButton);
        sendButton.setOnClickListener(sendCommandListener);

        progressContainer = findViewById(R.id.fwProgressContainer);
        progressText = (TextView) findViewById(R.id.fwProgressText);
        quitButton = findViewById(R.id.fwQuitButton);
        quitButton.setOnClickListener(quitListener);
        successContainer = findViewById(R.id.fwSuccessContainer);
        failContainer = findViewById(R.id.fwFailContainer);
        successContainer.setOnClickListener(openDeviceListener);
        failContainer.setOnClickListener(openDeviceListener);

        commandContainer = findViewById(R.id.commandContainer);
        transferContainer = findViewById(R.id.transferContainer);
        startTransferButton = (Button) findViewById(R.id.startTransfer);
        showCommandButton = (Button) findViewById(R.id.showCommand);
        startTransferButton.setOnClickListener(startTransferListener);
        showCommandButton.setOnClickListener(showCommandListener);
        filePathView = (TextView) findViewById(R.id.filepath_value);
        emptyView = findViewById(R.id.empty_view);
        // Starts visible because the log is empty until the first result or response arrives.
        emptyView.setVisibility(View.VISIBLE);

        // The screen always opens on the command panel; the transfer panel appears only after a
        // file is picked.
        showCommandPanel();


        invalidateOptionsMenu();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        ActionBar actionbar = e().a();
        if (actionbar != null) {
            actionbar.a(true);
            Drawable drawable = DrawableUtil.getDrawable(this, R.drawable.ic_arrow_back);
            actionbar.a(drawable);
            actionbar.b(false);
        }

        // The null check lets this screen run with a layout that has no title view.
        TextView actionTitle = (TextView) findViewById(R.id.action_title);
        if (actionTitle != null) {
            actionTitle.setText("Send Command");
        }

        // Listeners are not attached here; onResume adds them once the session is known.
        session = DeviceSessionFactory.getInstance(this).getSession();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_debug, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;

        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        } else if (menuItem.getItemId() == R.id.menu_fw_update) {
            // Reading the firmware file needs READ_EXTERNAL_STORAGE; with it the picker opens at
            // once, otherwise it opens from onRequestPermissionsResult after the user grants it.
            int res = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean hasPermission = (res == PackageManager.PERMISSION_GRANTED);
            if (hasPermission) {
                openFilePicker();
            } else {
                // Request code 0; the result handler does not check the code and only looks at the
                // first grant result.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        0);
            }
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }

    private void openFilePicker() {
        FilePickerDialog filepicker = new FilePickerDialog(this);
        filepicker.listener = new FilePickerDialog.FileSelectedListener() {
            @Override
            public final void onFileSelected(File file) {
                // A null file leaves the path, the path label and the visible panel unchanged.
                if (file != null) {
                    selectedFilePath = file.getPath();
                    filePathView.setText(selectedFilePath);
                    commandContainer.setVisibility(View.GONE);
                    transferContainer.setVisibility(View.VISIBLE);
                }
            }
        };
        filepicker.dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Undoes onResume so session callbacks never reach the activity while it is paused;
        // session updates arriving meanwhile are not logged.
        if (session != null) {
            session.removeStateListener(stateListener);
            session.responseListener = null;
        }
    }

    /**
     * Any state change finishes the activity. finish() is posted through runOnUiThread so it runs
     * on the UI thread. The transfer callbacks detach this listener, so later changes leave the
     * result panel on screen.
     */
    private StateListener stateListener = new StateListener() {
        @Override
        public final void onStateChanged(int status) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    finish();
                }
            });
        }

        @Override
        public final void onSessionChanged(DeviceSession device) {
        }
    };

    /**
     * Returning "" drops the whole inserted chunk and returning null keeps it as typed. For
     * example, pasting "1g" is dropped entirely because 'g' fails HexUtil.isHex, while "1a" is
     * accepted.
     */
    private InputFilter payloadFilter = new InputFilter() {

        @Override
        public final CharSequence filter(
                CharSequence source,
                int start,
                int end,
                Spanned dest,
                int dstart,
                int dend) {

            for (int i = start; i < end; i++) {
                if (!HexUtil.isHex(String.valueOf(source.charAt(i))))
                    return "";
            }
            return null;
        }
    };

    private View.OnClickListener sendCommandListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            String commandCodeString = commandInput.getText().toString();
            String payloadString = payloadInput.getText().toString();

            // Nothing is sent without a session, but the inputs below are still cleared.
            if (session != null && commandCodeString != null) {
                byte[] payload = null;
                // A payload passing HexUtil.isHex is sent as decoded bytes; other text is sent as
                // its raw bytes in the platform default charset.
                if (payloadString != null && HexUtil.isHex(payloadString)) {
                    payload = HexUtil.hexToBytes(payloadString);
                } else if (payloadString != null) {
                    payload = payloadString.getBytes();
                }

                try {
                    // The code is read as hex, so "1a" gives 26. An empty field, or one too large
                    // for an int such as "ffffffff", throws NumberFormatException, and then no
                    // request is enqueued.
                    final int commandCode = Integer.parseInt(commandCodeString, 16);
                    DeviceSession device = session;
                    CommandResultHandler handler = new CommandResultHandler(DebugActivity.this, commandCode, payload);
                    BeatsClient client = device.beatsClient;
                    CommandCallbackWrapper callback = new CommandCallbackWrapper(device, handler);
                    // The handler is wrapped together with the session; when the command
                    // completes, its onResult adds a row holding the code, payload, status and
                    // result.
                    BeatsClient.enqueue(new CommandRequest(client, commandCode, payload, callback));

                } catch (NumberFormatException ex) {
                    // Ignore
                    String TAG = DebugActivity.class.getSimpleName();
                }

            }

            // Both fields are cleared on every click, whether or not a request was enqueued.
            commandInput.setText(null);
            payloadInput.setText(null);

            commandInput.clearFocus();
            payloadInput.clearFocus();
        }
    };

    private View.OnClickListener openDeviceListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {
            // Used by both the success and the fail panel. finishAffinity closes this activity and
            // the ones below it in the task that share its affinity, so DeviceActivity is left as
            // the start of a new stack.
            startActivity(new Intent(DebugActivity.this, DeviceActivity.class));
            finishAffinity();
        }
    };

    private View.OnClickListener startTransferListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            if (session == null) {
                return;
            }
            // Progress shows at once; progressListener later hides it and shows the success or
            // fail panel.
            progressContainer.setVisibility(View.VISIBLE);
            session.updateFirmware(selectedFilePath, progressListener);
        }
    };

    private View.OnClickListener showCommandListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            showCommandPanel();
        }
    };

    private View.OnClickListener quitListener = new View.OnClickListener() {

        @Override
        public final void onClick(View v) {
            // Passes stateListener to the session along with the quit request.
            session.quitFirmwareUpdate(stateListener);
        }
    };

    /**
     * Every callback does its view work through runOnUiThread. Each outcome callback first
     * detaches stateListener, then swaps the progress panel for a result panel. Failure, error and
     * abort all share the same fail panel.
     */
    private TransferListener progressListener = new TransferListener() {
        @Override
        public final void onSuccess(DeviceSession device) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Detached first so a state change after the update does not finish the
                    // activity while the success panel is showing.
                    session.removeStateListener(stateListener);
                    progressContainer.setVisibility(View.GONE);
                    successContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public final void onFailed(DeviceSession device) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    session.removeStateListener(stateListener);
                    progressContainer.setVisibility(View.GONE);
                    failContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public final void onError(DeviceSession device) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    session.removeStateListener(stateListener);
                    progressContainer.setVisibility(View.GONE);
                    failContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public final void onAborted(DeviceSession device) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    session.removeStateListener(stateListener);
                    progressContainer.setVisibility(View.GONE);
                    failContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public final void onProgress(int percentage) {
            // Copied into a final local so the Runnable can read it; e.g. 42 shows as "42%".
            final int progress = percentage;
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    progressText.setText(progress + "%");
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Re-attached on every resume because onPause removes both listeners; the response
        // listener is one field on the session, so setting it replaces any listener set before.
        if (session != null) {
            session.addStateListener(stateListener);
            session.responseListener = responseListener;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The array can be empty when the permission dialog is interrupted, so the length is
        // checked before reading the first result.
        if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            openFilePicker();
        }
    }

    private DeviceSession.ResponseListener responseListener = new DeviceSession.ResponseListener() {

        @Override
        public final void onResponse(int commandCode, byte[] response) {

            // Response rows carry the command code in the same four-digit hex form as result rows.
            // Their status stays null, unlike rows built by CommandResultHandler, and the device
            // bytes go in the response field.
            CommandEntry responseEntry = new CommandEntry(String.format("%04x", commandCode), HexUtil.bytesToHex(null));
            responseEntry.status = null;
            responseEntry.response = HexUtil.bytesToHex(response);

            runOnUiThread(new AppendEntryTask(DebugActivity.this, responseEntry));
        }
    };
}
