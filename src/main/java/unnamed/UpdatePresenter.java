package unnamed;

import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

/**
 * The firmware update screen's presenter: FirmwarePresenter, or FirmwareUpdatePresenter for
 * devices that take their firmware over GATT.
 */
public interface UpdatePresenter {
    /** Lets go of the screen (onPause). */
    void detachActivity();

    /** Keeps the screen (onCreate). */
    void attachActivity(FirmwareUpdateActivity activity);

    /** The cancel button: stops the transfer and leaves. */
    void onCancelRequested();

    /** Back: stops the transfer and leaves. */
    void onBackRequested();

    /** Leaves without stopping the transfer. */
    void close();

    void retry();

    /** True once an update state is set (the screen then blocks swipe-back). */
    boolean isBusy();

    void onDestroy();

    /** Sets the first update state; later calls are ignored. */
    void setUpdateState(int state);

    /** Closes the update screen and opens the welcome screen. */
    void openWelcome();

    /** Shows the screen's state (onResume). */
    void bindActivity(FirmwareUpdateActivity activity);
}
