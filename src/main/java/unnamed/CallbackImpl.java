package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * R8-merged callback; kind says whose. Kind 23: the command console's firmware transfer
 * (ScreenActionListener mode 3) reports its progress in the console's progress panel and its end
 * on the UI thread through VisibilityRunnable (0 done, 1 cancelled, 2 failed or interrupted,
 * 3 stopped).
 */
public final class CallbackImpl implements StateListener {
    public final int kind;
    public final boolean flag;
    public CommandFragment owner;

    public CallbackImpl(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    private void finish(int type) {
        VisibilityRunnable runnable = new VisibilityRunnable(type);
        runnable.fragment = owner;
        owner.requireActivity().runOnUiThread(runnable);
    }

    @Override
    public void onProgress(int percent) {
        owner.requireActivity().runOnUiThread(() -> {
            if (owner.binding != null) {
                owner.binding.fwProgressText.setText(percent + "%");
            }
        });
    }

    @Override
    public void onTransferComplete(BeatsDeviceApi device) {
        finish(0);
    }

    @Override
    public void onTransferCancelled() {
        finish(1);
    }

    @Override
    public void onTransferFailed(BeatsDeviceApi device) {
        finish(2);
    }

    @Override
    public void onTransferStopped(BeatsDeviceApi device) {
        finish(3);
    }

    @Override
    public void onTransferInterrupted(BeatsDeviceApi device) {
        finish(2);
    }
}
