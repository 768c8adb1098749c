package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.CountDownTimer;

import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.GoToBluetoothSettingsActivity;

/**
 * The connect guide's auto-close timer: it fires once, two minutes after start, and then opens the
 * Bluetooth settings screen if the guide is still attached to its presenter and Bluetooth is on.
 */
public final class CountdownTimer extends CountDownTimer {
    public final ConnectGuideBaseActivity activity;

    public CountdownTimer(ConnectGuideBaseActivity activity) {
        super(120000L, 120000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.autoCloseTimer = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (activity.presenter != null && activity.presenter.activity != null && adapter != null && adapter.isEnabled()) {
            activity.startActivity(new Intent(activity, GoToBluetoothSettingsActivity.class));
        }
    }
}
