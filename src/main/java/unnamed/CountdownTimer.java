package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.CountDownTimer;

import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.GoToBluetoothSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;

/**
 * R8-merged CountDownTimer; kind says whose timer it is. Kind 4 is the sharing reconnect attempt's
 * limit: 25 seconds after the reconnect button, as long as the device is not back, the attempt
 * counts as failed. Kind 5 is the sharing setup's DJ step (SharingStepFragment), which closes the
 * screen when it ends. The default kind (0, its own constructor) is the connect guide's two-minute
 * auto-close timer.
 */
public final class CountdownTimer extends CountDownTimer {
    public final int kind;
    public final Object target;

    public CountdownTimer(int kind, Object target) {
        super(25000L, 25000L);
        this.kind = kind;
        this.target = target;
    }

    /**
     * The connect guide's auto-close timer: it fires once, two minutes after start, and then opens the
     * Bluetooth settings screen if the guide is still attached to its presenter and Bluetooth is on.
     */
    public CountdownTimer(ConnectGuideBaseActivity activity) {
        super(120000L, 120000L);
        this.kind = 0;
        this.target = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 5:
                // The sharing setup's DJ step: its countdown over, the screen closes with RESULT_OK.
                if (((SharingStepFragment) target).getActivity() instanceof CreateSharingModeActivity) {
                    CodecTask task = new CodecTask(22);
                    task.target = ((SharingStepFragment) target).getActivity();
                    ((SharingStepFragment) target).getActivity().runOnUiThread(task);
                }
                break;
            case 4:
                ReconnectViewModel viewModel = (ReconnectViewModel) target;
                if (viewModel.connectionLive.getValue() == null) {
                    viewModel.progressLive.postValue(Boolean.FALSE);
                    viewModel.failedLive.postValue(Boolean.TRUE);
                }
                break;
            default:
                ConnectGuideBaseActivity activity = (ConnectGuideBaseActivity) target;
                activity.autoCloseTimer = null;
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (activity.presenter != null && activity.presenter.activity != null && adapter != null && adapter.isEnabled()) {
                    activity.startActivity(new Intent(activity, GoToBluetoothSettingsActivity.class));
                }
        }
    }
}
