package unnamed;

/**
 * The device's answer to a write of one setting: true once it holds it. Kind 11: the end-call
 * gesture of EndCallFragment (setEndCallControl); its screen state gets the gesture the device
 * holds afterwards: the one sent when accepted, the device's own otherwise.
 */
public final class EndCallControlCallback implements Callback {
    public final int kind;
    public EndCallFragment fragment;
    public EndCallMode mode;

    public EndCallControlCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        boolean accepted = (Boolean) result;
        switch (kind) {
            default: {
                EndCallFragment screen = this.fragment;
                screen.viewModel.endCallState.postValue(accepted ? mode : EndCallMapper.fromDevice(screen.beatsDevice));
                return VoidResult.INSTANCE;
            }
        }
    }
}
