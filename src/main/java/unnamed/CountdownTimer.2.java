// Piece of unnamed/CountdownTimer.java: the connect guide's constructor (below the (kind, target) one) and its onFinish role (onFinish's default in switch (kind)); they wait for ConnectGuideBaseActivity.
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.GoToBluetoothSettingsActivity;

    /**
     * The connect guide's auto-close timer: it fires once, two minutes after start, and then opens the
     * Bluetooth settings screen if the guide is still attached to its presenter and Bluetooth is on.
     */
    public CountdownTimer(ConnectGuideBaseActivity activity) {
        super(120000L, 120000L);
        this.kind = 0;
        this.target = activity;
    }

            default:
                ConnectGuideBaseActivity activity = (ConnectGuideBaseActivity) target;
                activity.autoCloseTimer = null;
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (activity.presenter != null && activity.presenter.activity != null && adapter != null && adapter.isEnabled()) {
                    activity.startActivity(new Intent(activity, GoToBluetoothSettingsActivity.class));
                }
