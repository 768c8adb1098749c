package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * A Runnable whose work is chosen by kind. Kind 17 (HandlerScheduler.postWhenTethered) polls a
 * tethered device's battery level once a minute (ViennaConstants.timeoutMillis) on the main
 * handler until HandlerScheduler.cancelScheduled removes it.
 */
public final class SheetAnimator implements Runnable {
    public final int kind;
    public BeatsDeviceApi device;

    public SheetAnimator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17:
                this.device.retrieveBatteryLevel();
                ViennaConstants.mainHandler.postDelayed(this, ViennaConstants.timeoutMillis);
                return;
            default:
                return;
        }
    }
}
