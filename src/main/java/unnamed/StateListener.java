package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * Follows one firmware transfer: its progress, and how it ended.
 */
public interface StateListener {
    void onProgress(int percent);

    void onTransferComplete(BeatsDeviceApi device);

    void onTransferCancelled();

    void onTransferFailed(BeatsDeviceApi device);

    void onTransferStopped(BeatsDeviceApi device);

    void onTransferInterrupted(BeatsDeviceApi device);
}
