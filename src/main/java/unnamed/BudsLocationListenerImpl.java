package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The device card's BudsLocationListener: DeviceEventHandler updates the card's presenter through
 * it when the buds move in or out of the ears.
 */
public final class BudsLocationListenerImpl implements BudsLocationListener {
    public BudsPresenter presenter;

    /**
     * The presenter refresh DeviceEventHandler.onBudLocationChanged runs: the card's bud info takes
     * the in-case and unknown-bud flags of the device's untethered info, and the heart-rate state is
     * shown again. The device's bud locations are read as they stand, not from info.
     */
    @Override
    public void onBudLocationChanged(BeatsInfo info) {
        BudsPresenter presenter = this.presenter;
        if (presenter.view != null) {
            BeatsDeviceApi deviceApi = presenter.device;
            if (deviceApi != null && presenter.budInfo != null) {
                BatteryStatusHolder untetheredInfo = deviceApi.getUntetheredInfo();
                if (untetheredInfo != null) {
                    BudInfo budInfo = presenter.budInfo;
                    if (budInfo != null) {
                        BudInfo updatedInfo = presenter.budInfo = new BudInfo(budInfo.productId, budInfo.name,
                                budInfo.address, budInfo.firmwareVersion, budInfo.modelName, budInfo.batteryLevels,
                                budInfo.colorId, budInfo.serialNumber, budInfo.partnerName, budInfo.partnerAddress,
                                budInfo.volume, budInfo.statusText, untetheredInfo.isInCase(),
                                untetheredInfo.isLeftUnknown(), untetheredInfo.isRightUnknown(),
                                budInfo.charging, budInfo.partnerCharging, budInfo.sharingChannel, budInfo.hrsState,
                                budInfo.hrmAvailable);
                        DeviceView view = presenter.view;
                        BudInfoViewTask task = new BudInfoViewTask(14);
                        task.view = view;
                        task.budInfo = updatedInfo;
                        view.post(task);
                        presenter.refresh();
                    }
                }
                BeatsDeviceApi presenterDevice = presenter.device;
                BudLocation inEar = BudLocation.INEAR;
                presenter.view.showHrsState(SealStatusCompanion.fromValue(presenterDevice.getHrsState()),
                        presenterDevice.getBudLocationPrimary() != inEar || presenterDevice.getBudLocationSecondary() != inEar,
                        presenter.isHrmAvailable());
            }
        }
    }
}
