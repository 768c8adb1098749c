package unnamed;

/**
 * Holds the worker's side of a firmware transfer.
 */
public final class TransferController {
    /** Built by FirmwareTransferWorker for each transfer, with the continuation its doWork waits on. */
    public static final class ProgressListener extends ActivityBinding {
        public ProgressListener(Object worker, Object continuation) {
            super(0);
            this.first = worker;
            this.second = continuation;
        }
    }
}
