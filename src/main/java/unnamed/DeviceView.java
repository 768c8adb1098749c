package unnamed;

/**
 * What DeviceEventHandler asks of a device screen's view: post work to its thread, redraw one
 * item, show bud info, the listening mode and the heart-rate sensor state.
 */
public interface DeviceView {
    boolean post(Runnable action);

    void updateItem(VolumeItem item, int position);

    void showBudInfo(BudInfo budInfo);

    void showListeningMode(int mode);

    void showHrsState(SealStatus state, boolean outOfEar, boolean hrmAvailable);
}
