// Piece of unnamed.ClickListener: its field presenter and the cases of its switch (this.mode) in onClick for AddSourceFragment (modes 0, 1 and the default, which turns partner mode off) wait for AddSourceFragment and AddSourcePresenter.
    public AddSourceFragment presenter;
        // Modes 0 and 1 both call handleClick; any other mode turns partner mode off, and does
        // nothing without a device API.
            case 0:
                presenter.presenter.handleClick();
                return;
            case 1:
                presenter.presenter.handleClick();
                return;
            default:
                AddSourcePresenter addSourcePresenter = presenter.presenter;
                BeatsDeviceApi deviceApi = addSourcePresenter.deviceApi;
                if (deviceApi != null) {
                    BeatsClient.TwsMode twsMode = BeatsClient.TwsMode.TWS_MODE_OFF;
                    AccessibilityNodeManager rumbleCallback = new AccessibilityNodeManager(4, false);
                    rumbleCallback.target = addSourcePresenter;
                    // Publishes the callback target before it is passed to setPartner.
                    VarHandle.storeStoreFence();
                    deviceApi.setPartner(twsMode, null, null, rumbleCallback);
                    return;
                }
                return;
