// Piece of unnamed.DelegatingConsumer: its EventConsumer role (forwarding each event to a DownloadStateHandler) waits for EventConsumer and DownloadStateHandler; SettingsActivity and SharingModeFragment use it as the wide-layout holder (delegate).
public final class DelegatingConsumer implements EventConsumer {
    @Override
    public void accept(Object changeEvent) {
        ((DownloadStateHandler) this.delegate).invoke(changeEvent);
    }
