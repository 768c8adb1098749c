package unnamed;

import com.apple.beats.BeatsClient;

/** The device card's peers listener (amplify and stereo mode): a change refreshes the card. */
public final class BeatsCardWatcher implements BeatsClientListener {
    public BeatsDeviceCardPresenter target;

    @Override
    public void onPartnerModeChanged(BeatsClient.TwsMode mode) {
        this.target.refresh();
    }

    @Override
    public void onPeerFound(int batteryLevel, String address, String deviceIcon) {
        this.target.refresh();
    }
}
