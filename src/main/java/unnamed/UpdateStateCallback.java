package unnamed;

/**
 * Hears FirmwareUpdatePresenter.evaluateUpdateState: with enough battery and an active case (or
 * allowProceed, a forced update) the device is marked ready and the manager's transfer worker
 * starts with the presenter's callbacks (the presenter's own startTransfer only follows a
 * transfer already running); otherwise the update fails (state 6, which shows the device's
 * battery and case status).
 */
public final class UpdateStateCallback {
    public FirmwareUpdatePresenter presenter;
    public boolean allowProceed;

    public final void onResult(boolean hasActiveCase, boolean sufficientBattery) {
        FirmwareUpdatePresenter presenter = this.presenter;
        if (sufficientBattery && (hasActiveCase || allowProceed)) {
            if (presenter.device != null) {
                presenter.device.setOnReadyToTransferCalled(true);
            }
            presenter.deviceManager.startTransfer(presenter.transferCallback);
            presenter.startTransfer();
        } else {
            presenter.setUpdateState(6);
        }
    }
}
