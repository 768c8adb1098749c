package unnamed;

import android.os.CountDownTimer;

/**
 * R8-merged CountDownTimer; kind says whose timer it is. Kind 4 is the sharing reconnect attempt's
 * limit: 25 seconds after the reconnect button, as long as the device is not back, the attempt
 * counts as failed. The connect guide's two-minute auto-close timer (its own constructor) is
 * parked in CountdownTimer.2.java until ConnectGuideBaseActivity builds.
 */
public final class CountdownTimer extends CountDownTimer {
    public final int kind;
    public final Object target;

    public CountdownTimer(int kind, Object target) {
        super(25000L, 25000L);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 4:
                ReconnectViewModel viewModel = (ReconnectViewModel) target;
                if (viewModel.connectionLive.getValue() == null) {
                    viewModel.progressLive.postValue(Boolean.FALSE);
                    viewModel.failedLive.postValue(Boolean.TRUE);
                }
                break;
            default:
        }
    }
}
