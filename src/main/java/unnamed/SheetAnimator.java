package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.DeviceConnector;

/**
 * A Runnable whose work is chosen by kind. Kind 17 (HandlerScheduler.postWhenTethered) polls a
 * tethered device's battery level once a minute (ViennaConstants.timeoutMillis) on the main
 * handler until HandlerScheduler.cancelScheduled removes it. Kind 2 is DeviceConnector's connect
 * timeout: each attempt's thread waits timeoutMillis, and an attempt that is neither connected nor
 * interrupted by then has failed. Kind 13 is the heart-rate guide's last-page link (target: the
 * guide page): it opens the heart-rate support page.
 */
public final class SheetAnimator implements Runnable {
    public final int kind;
    public BeatsDeviceApi device;
    public DeviceConnector owner;
    public Object target;

    public SheetAnimator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                try {
                    Thread.sleep(this.owner.timeoutMillis);
                } catch (InterruptedException e) {
                    return;
                }
                if (!this.owner.connected) {
                    this.owner.unregisterReceiver(this.owner.discoveryReceiver);
                    this.owner.unregisterReceiver(this.owner.profileReceiver);
                    this.owner.handleConnectFailure();
                }
                return;
            case 13: {
                HeartRateGuideFragment fragment = (HeartRateGuideFragment) this.target;
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putInt("webview_page_bundle_key", com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity.WebPage.SUPPORT_HRM.ordinal());
                android.content.Intent intent = new android.content.Intent(fragment.requireContext(), com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                return;
            }
            case 17:
                this.device.retrieveBatteryLevel();
                ViennaConstants.mainHandler.postDelayed(this, ViennaConstants.timeoutMillis);
                return;
            default:
                return;
        }
    }
}
