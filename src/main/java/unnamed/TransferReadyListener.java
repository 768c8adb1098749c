package unnamed;

/**
 * Told whether the device can take a firmware transfer now.
 */
public interface TransferReadyListener {
    void onReadyToTransfer();

    void onTransferUnavailable();
}
